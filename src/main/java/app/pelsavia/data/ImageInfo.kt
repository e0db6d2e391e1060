/*
 * Gson model of image width and height; either may be null.
 */
package app.pelsavia.data

import com.google.gson.annotations.SerializedName

data class ImageInfo(
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?,
)
