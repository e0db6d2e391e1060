package productgroup

import app.productcard2.ProductCardEntity
import productcard.model.FavoriteState

/**
 * A product card as a list shows it. [requiresFlag]: the product is shown only to signed-in members
 * (restricted). The sale page group fields say whether the card links to its group's promotion.
 */
data class ProductGroupItem(
    val productCard: ProductCardEntity,
    val favoriteState: FavoriteState,
    val requiresFlag: Boolean,
    val isCartButtonVisible: Boolean,
    val shouldShowPromotionSalePageGroup: Boolean?,
    val saleProductIdForSalePageGroup: Int?,
)
