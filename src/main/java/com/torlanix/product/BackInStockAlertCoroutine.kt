/*
 * Fetches the back-in-stock SKU list for one product and SKU through the view model's repository
 * and publishes the non-null ids on the view model's subscribed-SKU state. Other failures are
 * swallowed and only optionally reported.
 */
package com.torlanix.product

import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter

/**
 * This coroutine gets the list of sku ids subscribed to back-in-stock alerts.
 */
class BackInStockAlertCoroutine(
    private val logErrors: Boolean,
    private val viewModel: ProductPageViewModel,
    private val productCode: String,
    private val skuId: String
) {
    suspend operator fun invoke() {
        try {
            val skuList = viewModel.productRepo.getBackInStockSkuList(productCode, skuId)
            val alertSkus = arrayListOf<String>()
            skuList.forEach {
                // Null entries and entries without an id are skipped.
                it?.id?.let { skuId ->
                    alertSkus.add(skuId)
                }
            }
            viewModel._subscribedBackInStockSkuIds.value = alertSkus
        } catch (t: CancellationException) {
            // Rethrown so coroutine cancellation still reaches the caller and is not reported as
            // an error.
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
