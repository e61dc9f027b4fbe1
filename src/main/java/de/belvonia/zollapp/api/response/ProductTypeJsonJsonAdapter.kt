/*
 * Reads and writes the outer ProductTypeJson wrapper, whose only recognised key is "data". The
 * value of that key is delegated to the adapter Moshi supplies for
 * ProductTypeJson.ProductTypeData, and every other key is skipped. A missing "data" key leaves the
 * default ProductTypeData, while "data": null throws JsonDataException. Writing always emits
 * exactly one data key.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class ProductTypeJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductTypeJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val productTypeDataAdapter: JsonAdapter<ProductTypeJson.ProductTypeData> =
      moshi.adapter(ProductTypeJson.ProductTypeData::class.java, emptySet(), "data")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProductTypeJson {
          // Stays null only if the key is absent, because a null value throws and a repeated key
          // keeps its last value.
          var data: ProductTypeJson.ProductTypeData? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> data = productTypeDataAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'data' was null at ${reader.path}")
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue steps over the whole unknown value, including any nested content.
            reader.skipValue()
          }
        }
      }

      reader.endObject()
      // For example, {} yields ProductTypeJson() unchanged, with an empty date string and three
      // empty lists.
      val result = ProductTypeJson()
      return result.copy(
          data = data ?: result.data
      )
    }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ProductTypeJson?) {
    // A null top-level value is rejected; a caller that needs null output must wrap this adapter
    // as the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    productTypeDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductTypeJson)"
}
