package cart

/** Set while a product card puts a product into the cart, so the cart is reloaded after. */
object CartFlags {
    @JvmStatic
    var isAddingToCart: Boolean = false
}
