/*
 * Reads and writes the CountryJson envelope, which has a single "data" key. The object under that
 * key is handled by the CountryData adapter obtained from Moshi. Unknown top-level keys are
 * skipped, a missing "data" falls back to a default CountryData, and an explicit null fails.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val countryDataAdapter: JsonAdapter<CountryJson.CountryData> = moshi.adapter<CountryJson.CountryData>(CountryJson.CountryData::class.java,
        emptySet(), "data")

    override fun fromJson(reader: JsonReader): CountryJson {
        var data: CountryJson.CountryData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If "data" appears more than once, the last occurrence is the one kept.
            when (reader.selectName(options)) {
                0 -> data = countryDataAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'data' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"meta": 1} yields a CountryJson whose data has an empty lastModifiedDate
        // and three empty lists.
        return CountryJson().copy(
            data = data ?: CountryJson().data
        )
    }

    override fun toJson(writer: JsonWriter, value: CountryJson?) {
        // A null value is refused here. Wrapping the adapter with nullSafe is how null gets
        // written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The "data" key is always written, even when its lists are empty.
        writer.name("data")
        countryDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryJson)"
}
