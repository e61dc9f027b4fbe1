package de.belvonia.zollapp.api.response

import de.belvonia.zollapp.domain.BaseEntity

/**
 * Implementations may return null when no local content can be read.
 */
interface JsonDynamicRepresentable<T: BaseEntity> {
    /**
     * To use with "web-api-importer"
     * Setup the local Json reader connector to transcoding
     * the local json files.
     */
    fun getLocalJsonContent(): JsonData<T>?
}
