/*
 * Gson model of one item in materialList; several properties map from differently named JSON keys,
 * such as imageUrlMobile to imageUrl and mobileImageInfo to imageInfo. updateTimestamp stays an
 * unparsed string.
 */
package app.pelsavia.data

import com.google.gson.annotations.SerializedName

data class PelsaViaItem(
    @SerializedName("itemKey")
    val itemKey: String?,
    @SerializedName("imageUrlMobile")
    val imageUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("adsCloseType")
    val adsCloseType: String?,
    @SerializedName("countdownSeconds")
    val countdownSeconds: Int?,
    @SerializedName("mobileImageInfo")
    val imageInfo: ImageInfo?,
    @SerializedName("updateTimestamp")
    val updateTimestamp: String?,
    @SerializedName("displayFrequencyPerDay")
    val displayFrequencyPerDay: Int?,
)
