/*
 * Describes the product group payload: a wrapper whose single "data" key holds a ProductGroupData,
 * which implements JsonData as four mutable properties defaulting to empty. The companion loads a
 * bundled asset JSON file, parses it with Moshi into the wrapper, and returns only its data part.
 * Any failure is logged through Timber and becomes null.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import de.belvonia.zollapp.App
import de.belvonia.zollapp.domain.ProductGroup

import timber.log.Timber

/**
 * Generic API representation of the product group entries.
 */
@JsonClass(generateAdapter = true)
data class ProductGroupJson(
    @Json(name = "data")
    var data: ProductGroupData = ProductGroupData()

) {
    @JsonClass(generateAdapter = true)
    data class ProductGroupData(
        @Json(name = "last_modified_date")
        override var lastModifiedDate: String = "",
        @Json(name = "inserted")
        override var inserted: MutableList<ProductGroup> = mutableListOf(),
        @Json(name = "updated")
        override var updated: MutableList<ProductGroup> = mutableListOf(),
        @Json(name = "deleted")
        override var deleted: MutableList<String> = mutableListOf()
        ): JsonData<ProductGroup>

    companion object: JsonDynamicRepresentable<ProductGroup> {
        /**
         * Returns null both when an exception occurs and when fromJson itself yields null, so
         * callers cannot tell the two cases apart.
         */
        override fun getLocalJsonContent(): ProductGroupData? {
            return try {
                // A new Moshi instance and adapter are built on every call, and nothing is cached.
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<ProductGroupJson> =
                        moshi.adapter(ProductGroupJson::class.java)
                // The asset path is built from the class's simple name, giving
                // "web-api-importer/json/ProductGroup.json". Renaming ProductGroup therefore
                // changes which file is opened. use closes the reader even if reading throws.
                val jsonString: String = App.getAppContext().assets.open("web-api-importer/json/" +
                        ProductGroup::class.java.simpleName + ".json")
                        .bufferedReader().use {
                            it.readText()
                        }
                jsonAdapter.fromJson(jsonString)?.data
            } catch (e: Exception) {
                // Errors are only logged, not rethrown, because the catch covers every Exception,
                // including a missing asset and a JsonDataException.
                Timber.e("error getLocalJsonContent for Product Group %s", e.toString())
                null
            }
        }
    }
}
