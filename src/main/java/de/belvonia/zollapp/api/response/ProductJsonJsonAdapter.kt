/*
 * Reads and writes the top-level product response object, which has a single "data" key. Parsing
 * hands that key's value to the ProductData adapter from the same Moshi instance and skips every
 * other key. Writing always emits exactly one "data" key.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ProductJson>() {
  /**
   * Index 0 here is the case that fromJson matches for "data".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val productDataAdapter: JsonAdapter<ProductJson.ProductData> =
      moshi.adapter(ProductJson.ProductData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): ProductJson {
    var data: ProductJson.ProductData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "data" throws, while a missing "data" key falls back to the default
        // below.
        0 -> data = productDataAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'data' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductJson(
        data = data ?: ProductJson().data
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductJson?) {
    // A null value cannot be written; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    productDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProductJson").append(')') }
}
