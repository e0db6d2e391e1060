package cartaction

import android.content.Context
import common.CommonStrings
import shopping.AddToCartMode

/** Where the add-to-cart button adds from ([cartMode]), and how its clicks are reported. */
class BannerState(private val mode: AddToCartMode = AddToCartMode.Normal) {
    fun cartMode(): AddToCartMode = mode

    fun eventCategory(context: Context): String = context.getString(CommonStrings.fa_sale_page)

    fun eventAction(context: Context): String = mode.name
}
