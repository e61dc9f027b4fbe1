/*
 * Converts SliderJson.SliderData to and from a JSON object with the keys last_modified_date,
 * inserted, updated and deleted, using Moshi. Reading matches each key by its position in options
 * and hands the value to a delegate adapter for its type. What was read is then laid over a
 * default-built SliderData. Writing emits all four keys in a fixed order.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.belvonia.zollapp.domain.Slider

class SliderJson_SliderDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SliderJson.SliderData>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * these names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_date",
      "inserted", "updated", "deleted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lastModifiedDate")

  /**
   * A single Slider list adapter serves both inserted and updated, because both keys hold the same
   * element type.
   */
  private val mutableListOfSliderAdapter: JsonAdapter<MutableList<Slider>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Slider::class.java),
      emptySet(), "inserted")

  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "deleted")

  override fun fromJson(reader: JsonReader): SliderJson.SliderData {
    // These stay null until their key is read, which is how a missing key is told apart from one
    // that was present.
    var lastModifiedDate: String? = null
    var inserted: MutableList<Slider>? = null
    var updated: MutableList<Slider>? = null
    var deleted: MutableList<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws instead of falling back to the default
        // value.
        0 -> lastModifiedDate = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lastModifiedDate' was null at ${reader.path}")
        1 -> inserted = mutableListOfSliderAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'inserted' was null at ${reader.path}")
        2 -> updated = mutableListOfSliderAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'updated' was null at ${reader.path}")
        3 -> deleted = mutableListOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'deleted' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input keep SliderData's defaults: for {"updated":[...],"x":1}, updated
    // comes from the JSON, x is skipped, and lastModifiedDate, inserted and deleted come from
    // SliderData().
    val result = SliderJson.SliderData()
    return result.copy(
        lastModifiedDate = lastModifiedDate ?: result.lastModifiedDate,
        inserted = inserted ?: result.inserted,
        updated = updated ?: result.updated,
        deleted = deleted ?: result.deleted
    )
  }

  override fun toJson(writer: JsonWriter, value: SliderJson.SliderData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when it holds a default value, so reading the output back fills
    // all four fields from JSON.
    writer.beginObject()
    writer.name("last_modified_date")
    stringAdapter.toJson(writer, value.lastModifiedDate)
    writer.name("inserted")
    mutableListOfSliderAdapter.toJson(writer, value.inserted)
    writer.name("updated")
    mutableListOfSliderAdapter.toJson(writer, value.updated)
    writer.name("deleted")
    mutableListOfStringAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SliderJson.SliderData").append(')') }
}
