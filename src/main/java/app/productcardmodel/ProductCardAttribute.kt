package app.productcardmodel

/** How a CMS module shows its product cards: which buttons, and the picture ratio ("width:height"). */
data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imageRatio: String?,
)
