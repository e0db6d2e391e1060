/*
 * A no-argument callable that, when invoked, launches a coroutine in the view model's scope to add
 * one sale page's product to the cart, sending each step as a CardEvent keyed by salePageId. It
 * sends Loading, fetches product info and may stop early with a state event from
 * loadSalePageState; otherwise it adds to the cart, toasts and tracks on success or sends an
 * error, refreshes analytics and sends Success. A thrown failure becomes a data-error toast.
 */
package productcard.viewmodel

import androidx.lifecycle.viewModelScope
import advertising.Analytics
import reporting.ErrorReporter
import app.main.ui.AppStrings
import app.productcard.AddToCartResult
import app.productcard.model.CardEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class AddToCartAction(val viewModel: ProductCardViewModel, val salePageId: Int) :
    () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            try {
                viewModel.mutableEvents.send(salePageId, CardEvent.Loading)

                val salePageInfo = viewModel.repo.getProductInfo(salePageId)

                // A non-null result from loadSalePageState is sent as it is and ends the
                // coroutine, so neither the cart call nor Success happens, though the finally
                // block still runs.
                viewModel.loadSalePageState(salePageId, salePageInfo)
                    ?.also { sec ->
                        viewModel.mutableEvents.send(salePageId, sec)

                        return@launch
                    }

                // If skuPropertySetList is empty, first() throws and the catch block turns that
                // into a data-error toast.
                viewModel.repo.dataSource.getItem(salePageId).let {skd->
                    // Without a stored SKU the first SKU of the sale page is used
                    val skuId = skd?.skuId
                        ?: salePageInfo.skuPropertySetList.first().SaleProductSKUId

                    viewModel.repo.addToCart(
                        salePageInfo.salePageId,
                        skuId
                    ).let { result ->
                        if (result is AddToCartResult.Success) {
                            val toast = viewModel.repo.context.getString(AppStrings.add_cart_success)

                            viewModel.mutableEvents
                                .send(salePageId, CardEvent.Toast(toast))

                            viewModel.repo.trackAddToCart(
                                salePageId,
                                salePageInfo
                            )
                        } else if (result is AddToCartResult.Error) {
                            viewModel.mutableEvents.send(
                                salePageId,
                                CardEvent.Error(result.message)
                            )
                        }
                    }
                }

                viewModel.repo.run {
                    Analytics.getInstance().refresh()
                }

                // Also sent after an Error result, since only a thrown exception skips this line.
                viewModel.mutableEvents.send(salePageId, CardEvent.Success)

            } catch (e: Throwable) {
                // Rethrowing cancellation lets the coroutine stop instead of reporting it and
                // showing a toast.
                if (e is CancellationException) throw e
                ErrorReporter.report(e)
                viewModel.mutableEvents.send(
                    salePageId,
                    CardEvent.Toast(viewModel.repo.getDataErrorMessage())
                )
            } finally {
                // Runs after normal completion, the early return and caught errors alike, so
                // Completed follows Loading on each of those paths.
                viewModel.mutableEvents.send(salePageId, CardEvent.Completed)
            }
        }
    }
}
