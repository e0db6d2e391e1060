package shopping

import android.content.Context
import common.CommonStrings

/** Where a product goes into the cart from: the list name that analytics report (none for buy now). */
enum class AddToCartMode {
    Normal,
    BuyNow,
    WishListAddToCart,
    PromotionDetail;

    fun getAddToCartTypeForFA(context: Context): String? = when (this) {
        BuyNow -> null
        WishListAddToCart -> context.getString(CommonStrings.fa_wish_list)
        PromotionDetail -> context.getString(CommonStrings.fa_promotion_detail)
        Normal -> context.getString(CommonStrings.fa_sale_page)
    }
}
