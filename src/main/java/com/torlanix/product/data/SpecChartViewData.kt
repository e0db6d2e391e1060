package com.torlanix.product.data

/** A size chart as the page shows it: its title and its rows of cells, the first being the header. */
data class SpecChartViewData(val title: String, val rows: List<List<String>>)
