/*
 * Kotlinx-serializable wrapper holding the tag-related entries decoded from the data field.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class DCReadTagRelatedTypeRaw(
    val data: List<DCReadTagRelatedTypeRawData>
) {

}
