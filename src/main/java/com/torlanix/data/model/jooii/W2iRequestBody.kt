package com.torlanix.data.model.jooii

import com.squareup.moshi.Json

/** Word-to-item recommendation. */
data class W2iRequestBody(
    @Json(name = "keyword") val keyword: String,
)
