package listadapter

import app.productcard2.ProductCardEntity

/** A product of recommendation B. */
data class RecommendBProductItem(val product: ProductCardEntity)
