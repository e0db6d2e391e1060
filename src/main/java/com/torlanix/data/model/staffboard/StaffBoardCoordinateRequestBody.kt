/*
 * Wraps a Query under the JSON key "query" as a request body.
 */
package com.torlanix.data.model.staffboard

import com.squareup.moshi.Json

data class StaffBoardCoordinateRequestBody(
    @Json(name = "query") val query: Query,
)
