/*
 * Holds one member card: its required code, its point balance and whether it is the default card.
 */
package com.torlanix.data.model.member

import com.squareup.moshi.Json

data class MemberCard(
    @Json(name = "Code") val code: String,
    @Json(name = "Points") val points: Int = 0,
    @Json(name = "IsDefault") val isDefault: Boolean = false,
)
