package com.torlanix.data.model.recommendprodcut

/** The shop's product recommendation settings: on or off, and each page's placements with their source. */
data class ProductRecommendationConfig(val data: Data? = null) {
    data class Data(val isEnable: Boolean?, val page: Page?)

    data class Page(val searchPage: PageSetting?, val searchResultPage: PageSetting?)

    data class PageSetting(val placement: Placement?)

    data class Placement(val recommendationA: Recommendation?)

    data class Recommendation(val isEnable: Boolean?, val sourceType: String?)
}
