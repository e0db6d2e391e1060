/*
 * A list of albums with their total count, from the web API's JSON.
 */
package com.torlanix.data.model.album

import com.squareup.moshi.Json

data class AlbumList(
    @Json(name = "TotalCount") val totalCount: Int = 0,
    @Json(name = "List") val list: List<Album> = emptyList(),
)
