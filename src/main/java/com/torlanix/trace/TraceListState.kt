package com.torlanix.trace

import app.productcard.ProductCardDataSource
import app.productcard2.ProductCardEntity
import shoppingcart.AddToShoppingCartMode
import shopping.AddToCartMode

/**
 * The product cards of the member's favourites, by sale page id, with the member's collection ids.
 * The cards offer the cart button where the shop's feature switch ([enabled]) turns it on.
 */
class TraceListState : ProductCardDataSource {
    val cards = LinkedHashMap<Int, ProductCardEntity>()
    var enabled = false
    var memberCollectionIds: List<String> = emptyList()
        private set

    fun setMemberCollectionIds(ids: List<String>) {
        memberCollectionIds = ids
    }

    override fun getKeys(): Set<Int> = cards.keys

    override fun getItem(position: Int): ProductCardEntity? = cards[position]

    override fun updateItem(position: Int, entity: ProductCardEntity) {
        cards[position] = entity
    }

    override fun getFeatures(): List<String> = if (enabled) listOf("favorite", "cart") else listOf("favorite")

    override fun isGroupVisible(): Boolean = false

    override fun getSpecList(): List<String> = emptyList()

    override fun getTrackingCategory(): String? = null

    override fun getDisplayItem(position: Int): AddToShoppingCartMode = AddToShoppingCartMode(AddToCartMode.WishListAddToCart)
}
