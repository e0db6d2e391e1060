package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/**
 * Sends a verify code to the flow's cell phone (by a voice call with [isVoice]); true once sent.
 * A refusal shows its message; whether it may be sent again, and by voice, comes with the answer.
 */
suspend fun sendVerifyCode(logError: Boolean, viewModel: ForgetMemberCardViewModel, isVoice: Boolean = false): Boolean {
    viewModel.progressbarState.postValue(ShowProgressbar(true))
    try {
        val result = withContext(Dispatchers.IO) { viewModel.repository.sendVerifyCode(viewModel.cellPhone, isVoice) }
        if (result.returnCode != "API0001") {
            viewModel.submitFailure.postValue(ForgetMemberCardSubmitFailureResult.ShowErrorMessage(result.message))
            return false
        }
        val data = result.data as? Map<*, *>
        viewModel.canResend.postValue(data?.get("CanResend") == true)
        viewModel.canVerifyByVoice.postValue(data?.get("CanVerifyByVoice") == true)
        viewModel.sentCount.postValue((viewModel.sentCount.value ?: 0) + 1)
        return true
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        if (logError) ErrorReporter.report(t)
        viewModel.submitFailure.postValue(ForgetMemberCardSubmitFailureResult.ShowErrorMessage())
        return false
    } finally {
        viewModel.progressbarState.postValue(ShowProgressbar(false))
    }
}
