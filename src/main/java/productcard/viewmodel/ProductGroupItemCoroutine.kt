/*
 * Loads one product's info within a group and stores it in mutableProductCards under productId, or
 * sends a data-error toast when none comes back. A thrown failure is reported only if logErrors is
 * set and produces a toast keyed by errorId instead of productId.
 */
package productcard.viewmodel

import reporting.ErrorReporter
import app.productcard.model.CardEvent
import kotlinx.coroutines.CancellationException

suspend fun productGroupItemCoroutine(logErrors: Boolean, viewModel: ProductCardViewModel, productId: Int, groupId: Int, errorId: Int){
    try {
        val item = viewModel.repo.getProductInfoWithoutSalePageGroup(
            productId,groupId
        )
        if (item != null){
            viewModel.mutableProductCards.put(productId,item)
        }else{
            viewModel.mutableEvents.send(productId, CardEvent.Toast(viewModel.repo.getDataErrorMessage()))
        }

    } catch (e: CancellationException) {
        // Caught before Throwable so cancellation propagates rather than becoming an error toast.
        throw e
    } catch (e: Throwable) {
        if (logErrors) {
            ErrorReporter.report(e)
        }
        viewModel.mutableEvents.send(errorId, CardEvent.Toast(viewModel.repo.getDataErrorMessage()))
    }
}
