/*
 * Serializable route list for one domain; a missing routes key decodes as an empty list.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class DCRouteListTypeRaw(
    val domain: String,
    val routes: List<RouteData> = listOf()
) {

}
