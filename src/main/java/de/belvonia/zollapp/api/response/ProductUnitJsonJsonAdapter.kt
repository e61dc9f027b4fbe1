/*
 * Converts between `ProductUnitJson` and a JSON object whose only recognised key is `data`. The
 * nested object goes to a `ProductUnitData` adapter obtained from `Moshi`. All other keys are
 * skipped, and a null `data` value throws. A missing `data` key leaves the default
 * `ProductUnitData()`. Writing produces `{"data": ...}`.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [de.belvonia.zollapp.api.response.ProductUnitJson]
 */
class ProductUnitJsonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductUnitJson>() {

    /**
     * With one entry, `selectName` returns 0 for `data` and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "data")

    private val productUnitDataAdapter: JsonAdapter<ProductUnitJson.ProductUnitData> =
            moshi.adapter<ProductUnitJson.ProductUnitData>(ProductUnitJson.ProductUnitData::class.java,
                    emptySet(), "data")

    override fun fromJson(reader: JsonReader): ProductUnitJson {
        var data: ProductUnitJson.ProductUnitData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws `JsonDataException` instead of falling back to the
                // default.
                0 -> data = productUnitDataAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'data' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent property keeps its default value
        val result = ProductUnitJson()
        // For `{"other":1}`, the key is skipped and `data` stays null, so the result holds
        // `ProductUnitData()` with an empty date string and three empty lists.
        return result.copy(
                data = data ?: result.data
        )
    }

    /**
     * A null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ProductUnitJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        productUnitDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String= buildString(42) {
            append("GeneratedJsonAdapter(").append("ProductUnitJson").append(")")}
}
