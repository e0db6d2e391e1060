package com.torlanix.data.model.recommendprodcut

/** What analytics records of a recommendation row: where it shows and which source chose it. */
data class RecommendProductTrackingInfo(
    val keyword: String?,
    val label: String,
    val categoryId: String?,
    val recommendType: String?,
    val parentLabel: String,
    val recommendId: String?,
)
