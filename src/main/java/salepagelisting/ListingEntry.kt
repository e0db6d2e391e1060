package salepagelisting

/** An entry of a sale page listing, placed by its sort key. */
data class ListingEntry(val sortKey: Int?)
