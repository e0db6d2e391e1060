/*
 * An album's id, title and picture, read from the web API's capitalised JSON names.
 */
package com.torlanix.data.model.album

import com.squareup.moshi.Json

data class Album(
    @Json(name = "Id") val id: Int = 0,
    @Json(name = "Title") val title: String? = null,
    @Json(name = "PicUrl") val picUrl: String? = null,
)
