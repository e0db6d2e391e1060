/*
 * Serializable entry with schema, page, dependencies and tags; a missing schema or tags key takes
 * its default.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DCReadTagRelatedTypeRawData(
    val schema: String? = "",
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep>,
    val tags: List<String> = listOf()
) {

}
