/*
 * Converts between `ProductTypeJson.ProductTypeData` and a JSON object with the keys
 * `last_modified_date`, `inserted`, `updated` and `deleted`. It gets three child adapters from the
 * `Moshi` instance at construction and hands each value to one of them. Reading matches each key
 * against a fixed option table, skips unknown keys and rejects explicit nulls. Absent keys keep
 * the values of a default-constructed `ProductTypeData`. Writing always emits all four keys in the
 * same order.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.belvonia.zollapp.domain.ProductType

/**
 * JSON adapter for [de.belvonia.zollapp.api.response.ProductTypeJson.ProductTypeData]
 */
class ProductTypeJson_ProductTypeDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductTypeJson.ProductTypeData>() {

    /**
     * `selectName` returns the position of the matched name in this list, so positions 0 to 3 must
     * match the `when` branches in `fromJson`; reordering the list would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "last_modified_date", "inserted", "updated", "deleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "lastModifiedDate")
    /**
     * One instance serves both `inserted` and `updated`, since both hold lists of `ProductType`.
     */
    private val mutableListOfProductTypeAdapter: JsonAdapter<MutableList<ProductType>> =
            moshi.adapter<MutableList<ProductType>>(Types.newParameterizedType(MutableList::class.java,
                    ProductType::class.java), emptySet(), "inserted")
    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
            moshi.adapter<MutableList<String>>(Types.newParameterizedType(MutableList::class.java,
                    String::class.java), emptySet(), "deleted")

    override fun fromJson(reader: JsonReader): ProductTypeJson.ProductTypeData {
        var lastModifiedDate: String? = null
        var inserted: MutableList<ProductType>? = null
        var updated: MutableList<ProductType>? = null
        var deleted: MutableList<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while only a missing key falls back to the
                // default. A repeated key is parsed again and overwrites the earlier value.
                0 -> lastModifiedDate = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'lastModifiedDate' was null at ${reader.path}")
                1 -> inserted = mutableListOfProductTypeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'inserted' was null at ${reader.path}")
                2 -> updated = mutableListOfProductTypeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'updated' was null at ${reader.path}")
                3 -> deleted = mutableListOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'deleted' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // `skipValue` consumes the value of the skipped name, so the loop next reads a
                    // name again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent properties keep their default values
        val result = ProductTypeJson.ProductTypeData()
        // For `{"inserted":[]}`, `inserted` is the parsed empty list, and the other three fields
        // are copied from `ProductTypeData()`.
        return result.copy(
                lastModifiedDate = lastModifiedDate ?: result.lastModifiedDate,
                inserted = inserted ?: result.inserted,
                updated = updated ?: result.updated,
                deleted = deleted ?: result.deleted
        )
    }

    /**
     * Null is rejected outright; a `nullSafe()` wrapper writes JSON null instead of calling this.
     */
    override fun toJson(writer: JsonWriter, value: ProductTypeJson.ProductTypeData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its list is empty, so output always has all four names.
        writer.beginObject()
        writer.name("last_modified_date")
        stringAdapter.toJson(writer, value.lastModifiedDate)
        writer.name("inserted")
        mutableListOfProductTypeAdapter.toJson(writer, value.inserted)
        writer.name("updated")
        mutableListOfProductTypeAdapter.toJson(writer, value.updated)
        writer.name("deleted")
        mutableListOfStringAdapter.toJson(writer, value.deleted)
        writer.endObject()
    }

    /**
     * The number passed to `buildString` only sizes the initial buffer.
     */
    override fun toString(): String= buildString(62) {
            append("GeneratedJsonAdapter(").append("ProductTypeJson.ProductTypeData").append(")")}
}
