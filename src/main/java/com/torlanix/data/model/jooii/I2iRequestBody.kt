package com.torlanix.data.model.jooii

import com.squareup.moshi.Json

/** Item-to-item recommendation: the items to find neighbours for. */
data class I2iRequestBody(
    @Json(name = "items") val items: List<String>,
)
