/*
 * Models the country sync response, whose payload sits under "data" as a modification date and
 * inserted, updated and deleted lists. Every field has an empty default, so a partial body still
 * builds an object. The companion parses a bundled asset into the same structure and returns null
 * on any failure.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import de.belvonia.zollapp.App
import de.belvonia.zollapp.domain.Country

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlin.io.readText
import kotlin.io.use

import timber.log.Timber

@JsonClass(generateAdapter = true)
data class CountryJson (
        @Json(name = "data")
        var data: CountryData = CountryData()
) {
    /**
     * The fields override JsonData<Country>, so code written against that interface can treat
     * country payloads like other entity payloads.
     */
    @JsonClass(generateAdapter = true)
    data class CountryData(
            @Json(name = "last_modified_date")
            override var lastModifiedDate: String = "",
            @Json(name = "inserted")
            override var inserted: List<Country> = ArrayList(),
            @Json(name = "updated")
            override var updated: List<Country> = ArrayList(),
            @Json(name = "deleted")
            override var deleted: List<String> = ArrayList()
    ) : JsonData<Country>

    companion object : JsonDynamicRepresentable<Country> {
        override fun getLocalJsonContent(): CountryData? {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(CountryJson::class.java)
            return try {
                // The nested use blocks close both the asset stream and the reader, even when
                // parsing throws.
                App.getAppContext().assets.open("web-api-importer/json/Country.json").use {
                    BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use {
                        val jsonString = it.readText()
                        // The result is null if the file holds a JSON null at the top level.
                        jsonAdapter.fromJson(jsonString)?.data
                    }
                }
            }
            catch (ex: Exception) {
                // Any exception, such as a missing asset or malformed JSON, is only logged and
                // turns into null, so callers must handle null.
                Timber.e("error getLocalJsonContent for countries %s", ex.toString())
                null
            }
        }
    }
}
