package productcard

import android.content.DialogInterface
import app.productcard.ProductCardDataSource
import app.productcard2.ProductCardEntity
import shoppingcart.AddToShoppingCartMode

/**
 * A product list's cards by sale page id, shared by the list screen, its repository and its card
 * view model: the page's name (the cards' tracking category), the card features the shop turns on
 * ([displayConfig]) and the listener of the restricted products' dialog.
 */
class ProductCardState : ProductCardDataSource {
    val productMap = LinkedHashMap<Int, ProductCardEntity>()
    var pageName: String? = null
    var blurCancelListener: DialogInterface.OnClickListener? = null
    var displayConfig: List<String> = emptyList()

    override fun getKeys(): Set<Int> = productMap.keys

    override fun getItem(position: Int): ProductCardEntity? = productMap[position]

    override fun updateItem(position: Int, entity: ProductCardEntity) {
        productMap[position] = entity
    }

    override fun getFeatures(): List<String> = displayConfig

    override fun isGroupVisible(): Boolean = false

    override fun getSpecList(): List<String> = emptyList()

    override fun getTrackingCategory(): String? = pageName

    override fun getDisplayItem(position: Int): AddToShoppingCartMode = AddToShoppingCartMode()
}
