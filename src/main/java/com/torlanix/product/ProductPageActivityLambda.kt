/*
 * Adapts ProductPageActivity's back-in-stock finish handler into a no-argument function value.
 */
package com.torlanix.product

/**
 * Calls [ProductPageActivity.onBackInStockAlertFinished] when invoked.
 */
class ProductPageActivityLambda(
    private val activity: ProductPageActivity
) : () -> Unit {
    override fun invoke() {
        activity.onBackInStockAlertFinished()
    }
}
