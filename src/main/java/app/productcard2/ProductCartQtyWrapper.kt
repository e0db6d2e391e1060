/*
 * Holds a product's cart quantity, defaulting to zero; updateCartQty replaces the whole wrapper.
 */
package app.productcard2

data class ProductCartQtyWrapper(val productCartQty : Int = 0)
