/*
 * Converts the "data" object of a product-group sync response between JSON and
 * ProductGroupJson.ProductGroupData with Moshi. Reading matches each key against a fixed name
 * table and hands each value to one of three nested adapters built from the same Moshi instance.
 * Any key that never appears takes its value from a ProductGroupData built with no arguments.
 * Writing emits all four keys in a fixed order. The adapter keeps only read-only fields, so one
 * instance can serve repeated reads and writes.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.belvonia.zollapp.domain.ProductGroup

class ProductGroupJson_ProductGroupDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductGroupJson.ProductGroupData>() {
  /**
   * The position of each name here is the case number used in fromJson, so reordering these names
   * means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_date", "inserted",
      "updated", "deleted")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "lastModifiedDate")

  /**
   * One list adapter serves both "inserted" and "updated", because both lists hold ProductGroup
   * items.
   */
  private val productGroupListAdapter: JsonAdapter<MutableList<ProductGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductGroup::class.java),
      emptySet(), "inserted")

  private val stringListAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "deleted")

  override fun fromJson(reader: JsonReader): ProductGroupJson.ProductGroupData {
    // Built once per read so that absent keys can fall back to the values the no-argument
    // constructor gives.
    val defaultValue = ProductGroupJson.ProductGroupData()
    var lastModifiedDate: String? = null
    var inserted: MutableList<ProductGroup>? = null
    var updated: MutableList<ProductGroup>? = null
    var deleted: MutableList<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here instead of falling back; only a key
        // that is missing entirely uses the default.
        0 -> lastModifiedDate = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'lastModifiedDate' was null at ${reader.path}")
        1 -> inserted = productGroupListAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'inserted' was null at ${reader.path}")
        2 -> updated = productGroupListAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'updated' was null at ${reader.path}")
        3 -> deleted = stringListAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'deleted' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value drops an unknown key together with its whole
          // value, including any nested arrays or objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, reading {"deleted":["7"]} gives deleted = ["7"], and the other three fields
    // come from defaultValue.
    return ProductGroupJson.ProductGroupData(
        lastModifiedDate = lastModifiedDate ?: defaultValue.lastModifiedDate,
        inserted = inserted ?: defaultValue.inserted,
        updated = updated ?: defaultValue.updated,
        deleted = deleted ?: defaultValue.deleted
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductGroupJson.ProductGroupData?) {
    // Null cannot be written directly; a caller that needs null output wraps this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written every time, even when a list is empty.
    writer.beginObject()
    writer.name("last_modified_date")
    stringAdapter.toJson(writer, value.lastModifiedDate)
    writer.name("inserted")
    productGroupListAdapter.toJson(writer, value.inserted)
    writer.name("updated")
    productGroupListAdapter.toJson(writer, value.updated)
    writer.name("deleted")
    stringListAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("ProductGroupJson.ProductGroupData").append(')') }
}
