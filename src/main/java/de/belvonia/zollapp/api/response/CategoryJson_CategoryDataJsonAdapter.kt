/*
 * Converts the category sync payload between JSON and CategoryJson.CategoryData, covering a
 * modification date plus inserted, updated and deleted lists. Each known key is matched by its
 * position in a selection table, and its value is handed to a nested Moshi adapter. fromJson
 * gathers values into nullable locals and, once the object closes, fills any absent key from a
 * default CategoryData. toJson writes all four keys in a fixed order.
 */
package de.belvonia.zollapp.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.belvonia.zollapp.domain.Category

class CategoryJson_CategoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryJson.CategoryData>() {
    /**
     * The position of each name is the number selectName returns in fromJson, so reordering these
     * names without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last_modified_date", "inserted", "updated", "deleted")

    private val lastModifiedDateAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "lastModifiedDate")

    /**
     * One adapter serves both inserted and updated, because both are List<Category>.
     */
    private val categoryListAdapter: JsonAdapter<List<Category>> =
        moshi.adapter<List<Category>>(Types.newParameterizedType(List::class.java,
        Category::class.java), emptySet(), "inserted")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "deleted")

    override fun fromJson(reader: JsonReader): CategoryJson.CategoryData {
        var lastModifiedDate: String? = null
        var inserted: List<Category>? = null
        var updated: List<Category>? = null
        var deleted: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null throws. Only a key that is
                // missing entirely falls back to the default.
                0 -> lastModifiedDate =
                    lastModifiedDateAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'lastModifiedDate' was null at ${reader.path}")
                1 -> inserted = categoryListAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'inserted' was null at ${reader.path}")
                2 -> updated = categoryListAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'updated' was null at ${reader.path}")
                3 -> deleted = stringListAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'deleted' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared take their value from a freshly constructed CategoryData. For
        // example, a body containing only "deleted": ["7"] keeps that list and takes the other
        // three values from the defaults.
        return CategoryJson.CategoryData().copy(
            lastModifiedDate = lastModifiedDate ?: CategoryJson.CategoryData().lastModifiedDate,
            inserted = inserted ?: CategoryJson.CategoryData().inserted,
            updated = updated ?: CategoryJson.CategoryData().updated,
            deleted = deleted ?: CategoryJson.CategoryData().deleted
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryJson.CategoryData?) {
        if (value == null) {
            // This adapter rejects a null value outright, so a nullable value has to go through a
            // nullSafe wrapper instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are always written, empty lists included, so a round trip keeps the same
        // shape.
        writer.name("last_modified_date")
        lastModifiedDateAdapter.toJson(writer, value.lastModifiedDate)
        writer.name("inserted")
        categoryListAdapter.toJson(writer, value.inserted)
        writer.name("updated")
        categoryListAdapter.toJson(writer, value.updated)
        writer.name("deleted")
        stringListAdapter.toJson(writer, value.deleted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryJson.CategoryData)"
}
