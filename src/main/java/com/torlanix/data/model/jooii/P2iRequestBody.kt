package com.torlanix.data.model.jooii

import com.squareup.moshi.Json

/** Person-to-item recommendation: the items the person looked at. */
data class P2iRequestBody(
    @Json(name = "items") val items: List<String>,
)
