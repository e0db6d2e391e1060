/*
 * Sends a request to move points from the origin card to the destination card and turns the return
 * code into view model events. The request runs on Dispatchers.IO through withContext. API0001
 * sends the success event, API0002 sends the failed event, and any other code or thrown error
 * other than cancellation posts CardManagerErrorEvent(false, 3).
 */
package cardmanager.callbacks

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import event.EventNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter
import app.api.TransferPointSuspend

/**
 * Coroutine that performs the actual point-transfer network request.
 */
internal class TransferPointCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
    private val originMemberCardCode: String,
    private val destinationMemberCardCode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.loadingState().postValue(LoadingState(true))
            val body = TransferPointRequestBody(
                AppConfig.shopId(),
                originMemberCardCode,
                destinationMemberCardCode
            )
            val result = withContext(Dispatchers.IO) { TransferPointSuspend(body) }
            when (result.returnCode) {
                TransferPointData.ReturnCode.API0001 -> {
                    EventNotifier.send(viewModel.transferPointSuccessEvent.value)
                    // Only a successful transfer triggers a card data reload; the API0002 branch
                    // sends its event without reloading.
                    MemberCardManagerViewModel.reloadCardData(viewModel)
                }
                TransferPointData.ReturnCode.API0002 -> {
                    EventNotifier.send(viewModel.transferPointFailedEvent.value)
                }
                else -> viewModel.errorEvent().postValue(CardManagerErrorEvent(false, 3))
            }
        } catch (t: CancellationException) {
            // Cancellation is rethrown untouched, so it skips both error reporting and the error
            // event.
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
            viewModel.errorEvent().postValue(CardManagerErrorEvent(false, 3))
        } finally {
            // Posting false in finally clears the loading indicator whether the request succeeded,
            // failed or was cancelled.
            viewModel.loadingState().postValue(LoadingState(false))
        }
    }
}
