package productinfo

/** A product's group: the sale pages to pick from before one goes into the cart. */
data class ProductGroupResult(val collections: List<CollectionItem> = emptyList())
