package de.belvonia.zollapp.api.response

import de.belvonia.zollapp.domain.BaseEntity

/**
 * Define the json response format for entities.
 */
interface JsonData<T: BaseEntity> {
    var lastModifiedDate: String
    var inserted: MutableList<T>
    var updated: MutableList<T>
    /**
     * Deleted entries arrive as strings, unlike inserted and updated, which carry full entities.
     */
    var deleted: MutableList<String>
}
