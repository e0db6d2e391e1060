package cart

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import productinfo.ProductGroupResult

/** What the add-to-cart button knows of its product: the sale page, its group, prices shown, the member's collection. */
class CartData {
    lateinit var salePage: SalePageWrapper
    var additionalInfo: ProductGroupResult? = null
    var enablePromotionPrice = false
    val memberCollectionIds: MutableList<String> = mutableListOf()
}
