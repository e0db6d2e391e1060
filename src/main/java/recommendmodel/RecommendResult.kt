package recommendmodel

import app.productcard2.ProductCardEntity

/** Recommended products under their title (none: nothing to recommend). */
data class RecommendResult(val title: String = "", val products: List<ProductCardEntity> = emptyList())
