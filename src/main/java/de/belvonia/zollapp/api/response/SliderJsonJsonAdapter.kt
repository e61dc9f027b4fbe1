/*
 * Moshi adapter for SliderJson, whose object has one "data" key. The value of that key goes to the
 * SliderData adapter taken from the Moshi instance. fromJson ignores all other keys and keeps the
 * default SliderJson data when "data" is absent. toJson writes an object holding just that key.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SliderJsonJsonAdapter(moshi: Moshi) : JsonAdapter<SliderJson>() {
  /**
   * selectName returns 0 for "data" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val sliderDataAdapter: JsonAdapter<SliderJson.SliderData> =
      moshi.adapter(SliderJson.SliderData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SliderJson {
    var data: SliderJson.SliderData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null under "data" throws instead of using the default.
        0 -> data = sliderDataAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'data' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = SliderJson()
    // For example, {"other":1} yields a SliderJson holding the default SliderData.
    return result.copy(data = data ?: result.data)
  }

  override fun toJson(writer: JsonWriter, value: SliderJson?) {
    if (value == null) {
      // A null value cannot be written without the nullSafe wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    sliderDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SliderJson").append(')') }
}
