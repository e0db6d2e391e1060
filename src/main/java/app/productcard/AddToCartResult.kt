package app.productcard

/** The answer to putting a product into the cart. */
sealed class AddToCartResult {
    object Success : AddToCartResult()

    data class Error(val message: String?) : AddToCartResult()
}
