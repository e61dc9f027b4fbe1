package de.belvonia.zollapp.api.response

import de.belvonia.zollapp.domain.BaseEntity

/**
 * Define the json response format for entities.
 */
interface JsonData<T: BaseEntity> {
    var lastModifiedDate: String
    val inserted: List<T>
    val updated: List<T>
    /**
     * Deleted entries arrive as strings, unlike inserted and updated, which carry full entities.
     */
    val deleted: List<String>
}
