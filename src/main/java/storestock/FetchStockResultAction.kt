/*
 * Loads store stock for one SKU. Inside collect, two concurrent jobs run on the IO dispatcher: one
 * fetches the shop's stock description and the other fetches the stock list. They write their
 * results into the view model's description and stockList, and that work is handed to
 * processesWithFail. Cancellation is rethrown; other failures are reported only when
 * isBehaviorLoadingEnabled is set, and isLoading is cleared in every outcome.
 */
package storestock

import app.api.GetOverseaStoreStockSuspend
import app.api.StoreStockByAreaCoroutine
import app.api.StoreStockByCityCoroutine
import app.api.StoreStockDescriptionCoroutine
import app.util.AsyncCollector.Companion.collect
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

suspend fun CoroutineScope.fetchStoreStockResult(
    viewModel: StoreStockQueryResultViewModel,
    isBehaviorLoadingEnabled: Boolean = false,
    skuId: Long,
    cityId: Int,
    districtId: Int?,
) {
    try {
        viewModel.processesWithFail(
            collect {
                async {
                    withContext(Dispatchers.IO) { StoreStockDescriptionCoroutine(viewModel.shopContext.shopId).execute() }
                        .also { viewModel.description.value = it.data?.content.orEmpty() }
                }
                async {
                    // A non-null districtId takes priority, so cityId is consulted only when no
                    // district is given.
                    val result = if (districtId != null) {
                        withContext(Dispatchers.IO) {
                            StoreStockByAreaCoroutine(viewModel.shopContext.shopId, skuId, districtId).execute()
                        }
                    } else {
                        when (cityId) {
                            // -99 marks the overseas store stock query
                            -99 -> withContext(Dispatchers.IO) {
                                GetOverseaStoreStockSuspend(viewModel.shopContext.shopId, skuId)
                            }
                            else -> withContext(Dispatchers.IO) {
                                StoreStockByCityCoroutine(viewModel.shopContext.shopId, skuId, cityId).execute()
                            }
                        }
                    }
                    // A missing data or stock list becomes an empty list rather than leaving the
                    // previous value.
                    viewModel.stockList.value = result.data?.stockList.orEmpty()
                }
            },
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancellation reaches the caller instead of being swallowed by the
        // Throwable handler below.
        throw e
    } catch (e: Throwable) {
        if (isBehaviorLoadingEnabled) {
            ErrorReporter.report(e)
        }
    } finally {
        viewModel.isLoading.value = false
    }
}
