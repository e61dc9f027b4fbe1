package de.belvonia.zollapp.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import de.belvonia.zollapp.App
import de.belvonia.zollapp.domain.ProductUnit

import timber.log.Timber

/**
 * Object representation of the product unit JSON, wrapping its content under `data`.
 */
@JsonClass(generateAdapter = true)
data class ProductUnitJson(
        @Json(name = "data") var data: ProductUnitData = ProductUnitData(),
) {
    /**
     * Static class for JSON wrapper content: `[data.inserted], [data.updated], [data.deleted]`
     */
    @JsonClass(generateAdapter = true)
    data class ProductUnitData(
            @Json(name = "last_modified_date") override var lastModifiedDate: String = "",
            @Json(name = "inserted") override var inserted: MutableList<ProductUnit> = mutableListOf(),
            @Json(name = "updated") override var updated: MutableList<ProductUnit> = mutableListOf(),
            @Json(name = "deleted") override var deleted: MutableList<String> = mutableListOf(),
    ): JsonData<ProductUnit>

    companion object: JsonDynamicRepresentable<ProductUnit> {
        /**
         * Retrieve a local populated version of this JSON object from assets dir
         *
         * @return a populated version of the JSON object or null if it could not be read
         */
        override fun getLocalJsonContent(): ProductUnitData? {
            // Any failure, such as a missing asset, an I/O error or malformed JSON, is logged and
            // becomes a null result, so callers must handle null.
            try {
                val moshi: Moshi = Moshi.Builder().build()
                val fileName = "ProductUnit"
                // Because ProductUnitJson has @JsonClass(generateAdapter = true), this lookup
                // finds the generated ProductUnitJsonJsonAdapter without a reflection factory.
                val jsonAdapter: JsonAdapter<ProductUnitJson> = moshi.adapter(ProductUnitJson::class.java)
                // `use` closes the asset stream on both the early return and an exception.
                App.getAppContext().assets.open("web-api-importer/json/${fileName}.json").use {
                    val text = it.bufferedReader().use { reader -> reader.readText() }
                    // A document without "data" still yields the default ProductUnitData, not
                    // null.
                    return jsonAdapter.fromJson(text)?.data
                }
            } catch (e: Exception) {
                Timber.e("error getLocalJsonContent for Product Unit %s", e.toString())
            }
            return null
        }
    }
}
