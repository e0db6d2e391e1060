/*
 * Runs one verify-code step of the forgotten-card flow on the view model. The check and the card
 * lookup run on the IO dispatcher, and every outcome reaches the screens only through the view
 * model's LiveData posts, wrapped between showing and hiding the progress bar.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/**
 * Checks [code] for the flow's cell phone; once it holds, the phone's forgotten cards load and the
 * bind screen follows. An expired code gives the Expired state, a wrong one its message.
 */
suspend fun verifyCode(logError: Boolean, viewModel: ForgetMemberCardViewModel, code: String) {
    viewModel.progressbarState.postValue(ShowProgressbar(true))
    try {
        val result = withContext(Dispatchers.IO) { viewModel.repository.verifyCode(viewModel.cellPhone, code) }
        when (result.returnCode) {
            "API0001" -> {
                val cards = withContext(Dispatchers.IO) { viewModel.repository.forgottenCards(viewModel.cellPhone) }
                // Only the first card's code becomes cardInfo; an empty list keeps whatever
                // cardInfo held before.
                cards.firstOrNull()?.let { viewModel.cardInfo = ForgetMemberCardViewModel.CardInfo(it.code) }
                viewModel.cardState.postValue(ForgottenMemberCardState(ForgetMemberCardViewModel.State.Success, cards))
                viewModel.verifiedEvent.postValue(Unit)
            }
            "API0003" -> viewModel.cardState.postValue(ForgottenMemberCardState(ForgetMemberCardViewModel.State.Expired))
            else -> viewModel.submitFailure.postValue(ForgetMemberCardSubmitFailureResult.ShowErrorMessage(result.message))
        }
    } catch (t: CancellationException) {
        // Cancellation is rethrown, so it neither reports an error nor shows the popup.
        throw t
    } catch (t: Throwable) {
        if (logError) ErrorReporter.report(t)
        viewModel.submitFailure.postValue(ForgetMemberCardSubmitFailureResult.ShowErrorMessage())
    } finally {
        // Runs on success, failure and cancellation alike, so the bar never stays shown.
        viewModel.progressbarState.postValue(ShowProgressbar(false))
    }
}
