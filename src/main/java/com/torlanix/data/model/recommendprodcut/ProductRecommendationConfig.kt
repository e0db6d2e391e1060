package com.torlanix.data.model.recommendprodcut

import com.squareup.moshi.Json

/** The shop's recommendation settings (FTS getRecommendationConfig): on or off, and each page's placements. */
data class ProductRecommendationConfig(
    @Json(name = "data") val data: Data? = null,
) {
    data class Data(
        @Json(name = "isEnable") val isEnable: Boolean? = null,
        @Json(name = "page") val page: Page? = null,
    )

    data class Page(
        @Json(name = "salePage") val salePage: PageConfig? = null,
        @Json(name = "searchPage") val searchPage: PageConfig? = null,
        @Json(name = "searchResultPage") val searchResultPage: PageConfig? = null,
    )

    data class PageConfig(@Json(name = "placement") val placement: Placement? = null)

    data class Placement(@Json(name = "recommendationA") val recommendationA: PlacementItem? = null)

    /** A placement: on or off, the source that fills it ("Jooii"…), the source's model key and the row's title. */
    data class PlacementItem(
        @Json(name = "isEnable") val isEnable: Boolean? = null,
        @Json(name = "sourceType") val sourceType: String? = null,
        @Json(name = "recommendKey") val recommendKey: String? = null,
        @Json(name = "title") val title: String? = null,
    )
}
