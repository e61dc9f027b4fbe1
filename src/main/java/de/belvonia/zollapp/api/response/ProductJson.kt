/*
 * Models a product sync response whose "data" object carries a last modified date plus lists of
 * inserted, updated and deleted products. It can also load such a response bundled in the app's
 * assets. The companion reads that asset as text and parses it into ProductJson with Moshi. It
 * returns only the inner data, or null if any step fails.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import de.belvonia.zollapp.App
import de.belvonia.zollapp.domain.Product

import java.io.BufferedReader

import kotlin.io.readText

import timber.log.Timber

@JsonClass(generateAdapter = true)
data class ProductJson(
    @Json(name = "data")
    var data: ProductData = ProductData()
) {

    /**
     * The defaults let an object still be built when a key is absent, and the overrides satisfy
     * JsonData<Product>.
     */
    @JsonClass(generateAdapter = true)
    data class ProductData(
        @Json(name = "last_modified_date")
        override var lastModifiedDate: String = "",
        @Json(name = "inserted")
        override var inserted: MutableList<Product> = mutableListOf(),
        @Json(name = "updated")
        override var updated: MutableList<Product> = mutableListOf(),
        @Json(name = "deleted")
        override var deleted: MutableList<String> = mutableListOf()
    ) : JsonData<Product>

    companion object : JsonDynamicRepresentable<Product> {
        override fun getLocalJsonContent(): ProductData? {

            // A new Moshi instance is built on every call.
            val jsonAdapter = Moshi.Builder().build().adapter(ProductJson::class.java)

            return try {
                // read local json file from assets
                val jsonContent =
                    App.getAppContext().assets.open("web-api-importer/json/${Product::class.simpleName}.json")
                        .bufferedReader().use(BufferedReader::readText)
                // This also yields null when the file holds a literal JSON null.
                jsonAdapter.fromJson(jsonContent)?.data
            } catch (e: Exception) {
                Timber.e("error getLocalJsonContent for Product %s", e.toString())
                null
            }
        }

    }
}
