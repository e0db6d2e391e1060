package productgroup

import android.content.Context
import app.productcard2.ProductCardEntity
import preferences.ProductCardPreferences
import productcard.model.FavoriteState

/** Turns a product card into the item a list shows, with its favourite state from the stored favourites. */
class ProductGroupItemMapper(private val context: Context) {
    /**
     * [features]: the card features the list turns on ("favorite", "cart"); [isGroupVisible]: the
     * list links cards to their sale page group; [isFlagEnabled]: restricted products ask for sign-in.
     */
    fun map(productCard: ProductCardEntity, features: List<String>, isGroupVisible: Boolean, isFlagEnabled: Boolean): ProductGroupItem {
        val isFavorite = ProductCardPreferences(context).favoriteIds.contains(productCard.salePageId.toString())
        return ProductGroupItem(
            productCard = productCard,
            favoriteState = FavoriteState(productCard.isFavButtonVisible && FAVORITE in features, isFavorite),
            requiresFlag = isFlagEnabled && productCard.isRestricted,
            isCartButtonVisible = productCard.isShoppingCartButtonVisible && CART in features,
            shouldShowPromotionSalePageGroup = isGroupVisible && productCard.salePageGroup != null,
            saleProductIdForSalePageGroup = productCard.salePageId.takeIf { isGroupVisible && productCard.salePageGroup != null },
        )
    }

    companion object {
        const val FAVORITE = "favorite"
        const val CART = "cart"
    }
}
