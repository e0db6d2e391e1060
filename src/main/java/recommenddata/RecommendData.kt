package recommenddata

import app.productcard2.ProductCardEntity

/** A recommendation section: its title, its products and the link to more of them. */
data class RecommendData(
    val title: String = "",
    val products: List<ProductCardEntity> = emptyList(),
    val moreLink: String = "",
)
