package com.torlanix.data.model.search

/** The lowest and highest price among a search's products (none when nothing was found). */
data class SearchPriceRange(val min: Double? = null, val max: Double? = null)
