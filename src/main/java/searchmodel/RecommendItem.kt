package searchmodel

import app.productcard2.ProductCardEntity

/** A product the search page recommends. */
data class RecommendItem(val product: ProductCardEntity)
