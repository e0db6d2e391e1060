package productinfo

/** A sale page of a product group (a collection of sale pages offered together). */
data class CollectionItem(val salePageId: Int, val title: String)
