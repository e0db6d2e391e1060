/*
 * Wraps a product card entity for a shopping cart click event.
 */
package app.productcard2

data class SendClickShoppingCartEvent(val product: ProductCardEntity)
