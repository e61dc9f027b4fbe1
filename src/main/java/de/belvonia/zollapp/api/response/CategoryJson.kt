/*
 * Models the category payload that the server and a bundled asset file share: a wrapper whose data
 * object holds the last modified date and the inserted, updated and deleted entries. The companion
 * reads the asset with Moshi and returns only that inner data, or null when reading or parsing
 * fails.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import de.belvonia.zollapp.App
import de.belvonia.zollapp.domain.Category

import timber.log.Timber

/**
 * Every property has a default, so a JSON object without data still produces an instance.
 */
@JsonClass(generateAdapter = true)
data class CategoryJson(
        @Json(name = "data")
        var data: CategoryData = CategoryData()
) {

    @JsonClass(generateAdapter = true)
    data class CategoryData(
            @Json(name = "last_modified_date")
            override var lastModifiedDate: String = "",
            @Json(name = "inserted")
            override var inserted: List<Category> = arrayListOf(),
            @Json(name = "updated")
            override var updated: List<Category> = arrayListOf(),
            @Json(name = "deleted")
            override var deleted: List<String> = arrayListOf()
    ) : JsonData<Category>

    companion object : JsonDynamicRepresentable<Category> {

        override fun getLocalJsonContent(): CategoryJson.CategoryData? {
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(CategoryJson::class.java)
                try {
                    var categoryData: CategoryData? = null
                    App.getAppContext().assets.open("web-api-importer/json/Category.json").use { inputStream ->
                        val jsonString = inputStream.bufferedReader().use { it.readText() }
                        // If fromJson returns null, categoryData stays null and null is returned.
                        jsonAdapter.fromJson(jsonString)?.let {
                            categoryData = it.data
                        }
                    }
                    return categoryData
                } catch (e: Exception) {
                    // Any failure, such as a missing asset or malformed JSON, is logged and mapped
                    // to null.
                    Timber.e("error getLocalJsonContent for Category %s", e.toString())
                    return null
                }

            }

    }
}
