/*
 * Models the Slider API response as a data wrapper around SliderData, which holds a last-modified
 * stamp and the inserted, updated and deleted lists of the JsonData<Slider> contract. The
 * companion reads the same structure from a bundled asset file, parsing it with a newly built
 * Moshi instance and returning only its data part.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import de.belvonia.zollapp.App
import de.belvonia.zollapp.domain.Slider

import java.io.BufferedReader

import timber.log.Timber

/**
 * This flag makes Moshi use the generated SliderJsonJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class SliderJson(
        @Json(name = "data")
        var data: SliderData = SliderData()
) {

        @JsonClass(generateAdapter = true)
        data class SliderData(
                @Json(name = "last_modified_date")
                override var lastModifiedDate: String = "",
                @Json(name = "inserted")
                override var inserted: MutableList<Slider> = mutableListOf(),
                @Json(name = "updated")
                override var updated: MutableList<Slider> = mutableListOf(),
                @Json(name = "deleted")
                override var deleted: MutableList<String> = mutableListOf()
        ) : JsonData<Slider>

        companion object : JsonDynamicRepresentable<Slider> {
            /**
             * Any exception, from a missing asset to malformed JSON, is logged and turned into
             * null, so callers must handle null.
             */
            override fun getLocalJsonContent(): SliderData? {
                val jsonAdapter = Moshi.Builder().build().adapter(SliderJson::class.java)
                return try {
                    val inputStream = App.getAppContext().assets.open("web-api-importer/json/Slider.json")
                    // use closes the reader once the whole asset has been read as text.
                    jsonAdapter.fromJson(inputStream.bufferedReader().use(BufferedReader::readText))?.data
                } catch (e: Exception) {
                    Timber.e("error getLocalJsonContent for Slider %s", e.toString())
                    null
                }
            }
        }
}
