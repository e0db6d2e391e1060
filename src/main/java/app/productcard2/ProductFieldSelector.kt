/*
 * Reports whether a product card's shopping cart button is visible.
 */
package app.productcard2

object ProductFieldSelector: (ProductCardEntity) -> Boolean {
    override fun invoke(product: ProductCardEntity): Boolean {
        return product.isShoppingCartButtonVisible
    }
}
