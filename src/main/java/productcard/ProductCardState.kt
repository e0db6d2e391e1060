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

    /** The screen the cards are on, for their tracking; and whether add-to-cart shows on them. */
    var source: Any? = null
    var isDisplayAtvEnabled: Boolean = false

    /** The member's favourite sale page ids, as text. */
    val collectedIds = mutableSetOf<String>()

    fun updateCollectedIds(ids: List<String>) {
        collectedIds.clear()
        collectedIds.addAll(ids)
    }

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
