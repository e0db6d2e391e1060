package com.torlanix.data.model.recommendprodcut

/**
 * What analytics records of a recommended product: where it shows, which source chose it and the
 * recommendation's request id.
 */
data class RecommendProductTrackingInfo(
    val keyword: String? = null,
    val label: String = "",
    val categoryId: String? = null,
    val recommendType: String? = null,
    val parentLabel: String = "",
    val recommendId: String? = null,
    val contentSource: String = "",
    val uuid: String = "",
)
