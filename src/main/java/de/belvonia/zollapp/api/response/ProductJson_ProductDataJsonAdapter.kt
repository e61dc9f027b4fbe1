/*
 * Converts between a JSON object with the keys last_modified_date, inserted, updated and deleted
 * and a ProductJson.ProductData value. When reading, it walks the object name by name, matches
 * each name to an index in options, and passes the value to one of three delegate adapters taken
 * from the Moshi instance at construction. Names it does not know are skipped. Keys that are
 * missing keep the values of a ProductData built with no arguments, while an explicit JSON null
 * for a known key throws. When writing, it always emits all four keys in the same fixed order.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.belvonia.zollapp.domain.Product

import java.io.IOException

/**
 * A JSON adapter for [ProductJson.ProductData] with Moshi.
 */
class ProductJson_ProductDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductJson.ProductData>() {
  /**
   * Each name's position here is the case number checked in fromJson, so reordering these names
   * means reordering those cases too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_date", "inserted",
      "updated", "deleted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lastModifiedDate")

  /**
   * One list adapter serves both the inserted and updated keys, since both hold products.
   */
  private val mutableListOfProductAdapter: JsonAdapter<MutableList<Product>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Product::class.java),
      emptySet(), "inserted")

  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "deleted")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProductJson.ProductData {
          // A null here means the key was not seen, because a seen key with a null value throws
          // instead of assigning.
          var lastModifiedDate: String? = null
      var inserted: MutableList<Product>? = null
      var updated: MutableList<Product>? = null
      var deleted: MutableList<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options; if a known key appears twice, the later
      // value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> lastModifiedDate = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lastModifiedDate' was null at ${reader.path}")
        1 -> inserted = mutableListOfProductAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'inserted' was null at ${reader.path}")
        2 -> updated = mutableListOfProductAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'updated' was null at ${reader.path}")
        3 -> deleted = mutableListOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'deleted' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument instance supplies fallbacks; for example, {"deleted":["a"]} yields a copy of
    // it with only deleted replaced.
    val result = ProductJson.ProductData()
    return result.copy(
        lastModifiedDate = lastModifiedDate ?: result.lastModifiedDate,
        inserted = inserted ?: result.inserted,
        updated = updated ?: result.updated,
        deleted = deleted ?: result.deleted
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ProductJson.ProductData?) {
    // A null top-level value is rejected; a caller that needs null output must wrap this adapter
    // as the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, so fromJson can read this output back without falling back to any
    // defaults.
    writer.beginObject()
    writer.name("last_modified_date")
    stringAdapter.toJson(writer, value.lastModifiedDate)
    writer.name("inserted")
    mutableListOfProductAdapter.toJson(writer, value.inserted)
    writer.name("updated")
    mutableListOfProductAdapter.toJson(writer, value.updated)
    writer.name("deleted")
    mutableListOfStringAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductJson.ProductData)"
}
