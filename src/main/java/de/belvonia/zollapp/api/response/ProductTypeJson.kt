/*
 * Describes the JSON shape of a product-type payload: an outer object whose "data" key holds a
 * last-modified date and inserted, updated and deleted lists. The companion loads such a payload
 * from a bundled asset. Every property has a default, so keys that are missing become an empty
 * string or empty lists.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import de.belvonia.zollapp.App
import de.belvonia.zollapp.domain.ProductType

import timber.log.Timber

/**
 * Represents a parsed JSON object.
 */
@JsonClass(generateAdapter = true)
data class ProductTypeJson(
    @Json(name = "data")
    var data: ProductTypeData = ProductTypeData()
) {
    /**
     * Fulfils JsonData<ProductType> through overridden properties; deleted holds plain strings
     * rather than ProductType items.
     */
    @JsonClass(generateAdapter = true)
    data class ProductTypeData(
        @Json(name = "last_modified_date")
        override var lastModifiedDate: String = "",
        @Json(name = "inserted")
        override var inserted: MutableList<ProductType> = arrayListOf(),
        @Json(name = "updated")
        override var updated: MutableList<ProductType> = arrayListOf(),
        @Json(name = "deleted")
        override var deleted: MutableList<String> = arrayListOf()
    ) : JsonData<ProductType>

    companion object : JsonDynamicRepresentable<ProductType> {
        /**
         * Returns null after logging if opening, reading or parsing the asset throws, and also
         * when the parse yields no object.
         */
        override fun getLocalJsonContent(): ProductTypeData? {
            // Builds a new Moshi for each call, which finds the ProductTypeJson adapter through
            // its JsonClass annotation.
            val jsonAdapter = Moshi.Builder()
                    .build()
                    .adapter(ProductTypeJson::class.java)

            try {
                // Reads web-api-importer/json/ProductType.json from app assets; use closes the
                // reader even when parsing throws.
                return App.getAppContext().assets.open("web-api-importer/json/" + "ProductType" + ".json").bufferedReader().use {
                    return@use jsonAdapter.fromJson(it.readText())?.data
                }
            }
            catch ( e: Exception) {
                Timber.e("error getLocalJsonContent for Product Type %s", e.toString() )
            }
            return null
        }
    }
}
