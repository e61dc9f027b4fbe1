/*
 * Reads and writes CategoryJson for Moshi, handing the inner data object to the adapter that Moshi
 * supplies for CategoryData. Reading walks the top-level object once, keeps only the data property
 * and skips every other name. Writing always emits exactly one data property.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val categoryDataAdapter: JsonAdapter<CategoryJson.CategoryData>

    init {
        categoryDataAdapter = moshi.adapter(CategoryJson.CategoryData::class.java, setOf(), "data")
    }

    override fun fromJson(reader: JsonReader): CategoryJson {
        var data: CategoryJson.CategoryData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 when the name is data and -1 for any other name, which is then
            // skipped along with its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for data throws instead of falling back to the
                    // default. If data appears twice, the last value wins.
                    data = this.categoryDataAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at " + reader.path)
                }
                else -> {

                }
            }
        }
        reader.endObject()

        // A missing "data" property falls back to the default value
        val result = CategoryJson()
        return result.copy(
                data = data ?: result.data
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        categoryDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryJson)"
}
