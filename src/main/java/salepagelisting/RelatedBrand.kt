package salepagelisting

import com.squareup.moshi.Json

/** A brand related to a sale page. */
data class RelatedBrand(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
)
