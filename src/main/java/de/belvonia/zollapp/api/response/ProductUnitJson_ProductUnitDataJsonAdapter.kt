/*
 * Reads and writes the ProductUnitData JSON object with Moshi, mapping the keys
 * last_modified_date, inserted, updated and deleted to the matching properties. fromJson walks the
 * object once and matches each key by its index in options. It hands each value to one of the
 * typed adapters built in the constructor and skips unknown keys. Keys that are absent keep the
 * defaults of a freshly constructed ProductUnitData, while toJson writes all four keys in a fixed
 * order.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.belvonia.zollapp.domain.ProductUnit

class ProductUnitJson_ProductUnitDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProductUnitJson.ProductUnitData>() {
  /**
   * The position of each name here is the number selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_date",
      "inserted", "updated", "deleted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lastModifiedDate")

  /**
   * One adapter serves both inserted and updated, because both are lists of ProductUnit.
   */
  private val mutableListOfProductUnitAdapter: JsonAdapter<MutableList<ProductUnit>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ProductUnit::class.java),
      emptySet(), "inserted")

  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "deleted")

  override fun fromJson(reader: JsonReader): ProductUnitJson.ProductUnitData {
    var lastModifiedDate: String? = null
    var inserted: MutableList<ProductUnit>? = null
    var updated: MutableList<ProductUnit>? = null
    var deleted: MutableList<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails with the reader path instead of falling back to the default.
        0 -> lastModifiedDate = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lastModifiedDate' was null at ${reader.path}")
        1 -> inserted = mutableListOfProductUnitAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'inserted' was null at ${reader.path}")
        2 -> updated = mutableListOfProductUnitAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'updated' was null at ${reader.path}")
        3 -> deleted = mutableListOfStringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'deleted' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The default instance fills the keys the input omitted; for example, {"deleted":["a"]} keeps
    // the result's own lastModifiedDate, inserted and updated values.
    val result = ProductUnitJson.ProductUnitData()
    return result.copy(
        lastModifiedDate = lastModifiedDate ?: result.lastModifiedDate,
        inserted = inserted ?: result.inserted,
        updated = updated ?: result.updated,
        deleted = deleted ?: result.deleted)
  }

  override fun toJson(writer: JsonWriter, value: ProductUnitJson.ProductUnitData?) {
    if (value == null) {
      // Null is rejected here; writing a nullable value needs the nullSafe wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_modified_date")
    stringAdapter.toJson(writer, value.lastModifiedDate)
    writer.name("inserted")
    mutableListOfProductUnitAdapter.toJson(writer, value.inserted)
    writer.name("updated")
    mutableListOfProductUnitAdapter.toJson(writer, value.updated)
    writer.name("deleted")
    mutableListOfStringAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  /**
   * The capacity is only an initial size hint for the builder.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProductUnitJson.ProductUnitData").append(')') }
}
