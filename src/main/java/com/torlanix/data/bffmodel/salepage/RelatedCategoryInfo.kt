package com.torlanix.data.bffmodel.salepage

import com.squareup.moshi.Json

/** A sale page's own category and the categories related to it. */
data class RelatedCategoryInfo(
    @Json(name = "category") val category: RelatedCategory? = null,
    @Json(name = "relatedCategories") val relatedCategories: List<RelatedCategory> = emptyList(),
)
