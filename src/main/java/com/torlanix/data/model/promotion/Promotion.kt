package com.torlanix.data.model.promotion

/** A running promotion and the shop categories it covers. */
data class Promotion(
    val id: Int = 0,
    val title: String = "",
    val categoryIds: List<Int>? = null,
)
