package com.torlanix.data.bffmodel.salepage

import com.squareup.moshi.Json

/** A shop category that a sale page is in, or one related to it. */
data class RelatedCategory(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
)
