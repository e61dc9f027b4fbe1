/*
 * Converts between CountryJson.CountryData and a JSON object with the keys last_modified_date,
 * inserted, updated and deleted, using Moshi. On reading, each key is matched against the option
 * table and its value is handed to a shared adapter for String, List<Country> or List<String>
 * obtained from the same Moshi. A key that is missing keeps the value from a no-argument
 * CountryData. A key whose value is JSON null throws, and unknown keys are skipped. On writing,
 * all four keys are always emitted in that fixed order.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.belvonia.zollapp.domain.Country

/**
 * JSON adapter for [CountryJson.CountryData]
 */
class CountryJson_CountryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryJson.CountryData>() {
  /**
   * The positions here are the indices fromJson switches on: 0 last_modified_date, 1 inserted, 2
   * updated and 3 deleted. Reordering these strings without changing the when branches would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_date",
      "inserted", "updated", "deleted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "lastModifiedDate")
  /**
   * This one adapter for List<Country> is used for both the inserted and updated keys, in fromJson
   * and in toJson.
   */
  private val mutableListOfCountryAdapter: JsonAdapter<List<Country>> =
      moshi.adapter<List<Country>>(Types.newParameterizedType(MutableList::class.java,
      Country::class.java), emptySet(), "inserted")
  private val mutableListOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "deleted")

  override fun toString(): String = "GeneratedJsonAdapter(CountryJson.CountryData)"

  override fun fromJson(reader: JsonReader): CountryJson.CountryData {
    var result: CountryJson.CountryData? = null

    // These start as null so that, after the loop, null means the key was absent rather than
    // present.
    var lastModifiedDate: String? = null
    var inserted: List<Country>? = null
    var updated: List<Country>? = null
    var deleted: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected, not treated as absent. For example,
        // {"last_modified_date": null} throws with the reader path in the message.
        0 -> lastModifiedDate = stringAdapter.fromJson(reader) ?: throw
             JsonDataException("Non-null value 'lastModifiedDate' was null at ${reader.path}")

        1 -> inserted = mutableListOfCountryAdapter.fromJson(reader) ?: throw
             JsonDataException("Non-null value 'inserted' was null at ${reader.path}")

        2 -> updated = mutableListOfCountryAdapter.fromJson(reader) ?: throw
             JsonDataException("Non-null value 'updated' was null at ${reader.path}")

        3 -> deleted = mutableListOfStringAdapter.fromJson(reader) ?: throw
             JsonDataException("Non-null value 'deleted' was null at ${reader.path}")

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next hasNext and selectName
          // start at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument instance supplies the defaults, and copy overrides only the fields that were
    // read. For example, {"inserted": []} yields an empty inserted list, while the other three
    // fields come from the defaults.
    result = CountryJson.CountryData()
    return result.copy(lastModifiedDate = lastModifiedDate ?: result.lastModifiedDate,
        inserted = inserted ?: result.inserted,
        updated = updated ?: result.updated,
        deleted = deleted ?: result.deleted)
  }

  override fun toJson(writer: JsonWriter, value: CountryJson.CountryData?) {
    // This adapter refuses null, so callers that may write null must wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_modified_date")
    stringAdapter.toJson(writer, value.lastModifiedDate)
    writer.name("inserted")
    mutableListOfCountryAdapter.toJson(writer, value.inserted)
    writer.name("updated")
    mutableListOfCountryAdapter.toJson(writer, value.updated)
    writer.name("deleted")
    mutableListOfStringAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }
}
