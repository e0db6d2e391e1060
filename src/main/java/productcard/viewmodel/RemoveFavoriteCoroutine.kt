/*
 * Removes a product from favorites, refreshes its favorite status in the view model, then sends a
 * cancel-favorite toast keyed by productId. A thrown failure other than cancellation, which is
 * rethrown, is reported only if logErrors is set and sends a data-error toast keyed by errorId.
 */
package productcard.viewmodel

import reporting.ErrorReporter
import app.main.ui.AppStrings
import app.productcard.model.CardEvent
import kotlinx.coroutines.CancellationException

suspend fun removeFavoriteCoroutine(logErrors: Boolean, viewModel: ProductCardViewModel, productId: Int, errorId: Int){
    try {
        viewModel.repo.removeFavoriteProduct(
            productId
        )

        // Reached only when the removal call returns without throwing, so the status is not
        // refreshed after a failed removal.
        viewModel.updateFavoriteStatus(productId)


        viewModel.mutableEvents.send(
            productId, CardEvent.Toast(
                viewModel.repo.context.getString(
                    AppStrings.toast_favorite_cancel
                )
            )
        )

    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (logErrors) {
            ErrorReporter.report(e)
        }
        viewModel.mutableEvents.send(errorId, CardEvent.Toast(viewModel.repo.getDataErrorMessage()))
    }
}
