package com.torlanix.product.data

/** The size chart of a sale page, by its id. */
data class SpecChartData(val id: Int)
