package app.productcard

import app.productcard2.ProductCardEntity
import shoppingcart.AddToShoppingCartMode

/**
 * The product cards of a list, keyed by sale page id, with how the list shows them. Each list
 * screen (category, search, coupon products) hands its own to ProductCardViewModelFactory.
 */
interface ProductCardDataSource {
    fun getKeys(): Set<Int>

    fun getItem(position: Int): ProductCardEntity?

    fun updateItem(position: Int, entity: ProductCardEntity)

    /** The card features the list turns on ("favorite", "cart"). */
    fun getFeatures(): List<String>

    /** The list links cards to their sale page group. */
    fun isGroupVisible(): Boolean

    /** The specs the list's cards let the member pick (empty: bought on the product page). */
    fun getSpecList(): List<String>

    /** The GA category of the list's events; none sends no GA event. */
    fun getTrackingCategory(): String?

    fun getDisplayItem(position: Int): AddToShoppingCartMode
}
