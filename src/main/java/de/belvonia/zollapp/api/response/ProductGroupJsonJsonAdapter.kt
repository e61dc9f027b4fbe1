/*
 * Reads and writes ProductGroupJson as an object with one key, "data", whose value is passed to
 * the ProductGroupData adapter from the same Moshi. If "data" is missing, the result keeps the
 * default ProductGroupData of a fresh ProductGroupJson. If its value is JSON null, the adapter
 * throws. Unknown keys are skipped. toJson always writes exactly the one "data" key.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [ProductGroupJson]
 */
class ProductGroupJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ProductGroupJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val productGroupDataAdapter: JsonAdapter<ProductGroupJson.ProductGroupData> =
      moshi.adapter<ProductGroupJson.ProductGroupData>(ProductGroupJson.ProductGroupData::class.java,
      emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(ProductGroupJson)"

  override fun fromJson(reader: JsonReader): ProductGroupJson {
    var result: ProductGroupJson? = null

    var data: ProductGroupJson.ProductGroupData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null "data" value is an error here, unlike a missing key, which falls back
        // to the default.
        0 -> data = productGroupDataAdapter.fromJson(reader) ?: throw
             JsonDataException("Non-null value 'data' was null at ${reader.path}")

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the unknown name and its value keeps the reader positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The fresh instance supplies the fallback. For example, parsing {} returns a ProductGroupJson
    // whose data has an empty date and empty lists.
    result = ProductGroupJson()
    return result.copy(data = data ?: result.data)
  }

  override fun toJson(writer: JsonWriter, value: ProductGroupJson?) {
    // Writing null is refused. Nullable values must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    productGroupDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
