package shoppingcart

import shopping.AddToCartMode

/** How a product card puts its product into the cart. */
class AddToShoppingCartMode(private val cartType: AddToCartMode = AddToCartMode.Normal) {
    fun getCartType(): AddToCartMode = cartType
}
