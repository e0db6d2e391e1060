/*
 * Sends the set-default-card request for code and turns the outcome into view model events. The
 * request runs on Dispatchers.IO through withContext. On API0001 the success event is sent and the
 * code is saved to the member preferences. Any other return code, and any thrown error other than
 * cancellation, posts CardManagerErrorEvent(false, 3).
 */
package cardmanager.callbacks

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import event.EventNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter
import app.api.SetDefaultMemberCardSuspend

/**
 * Coroutine that performs the actual set-default-card network request.
 */
internal class SetDefaultMemberCardCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repo
        try {
            viewModel.loadingState().postValue(LoadingState(true))
            val body = MemberDefaultCardSettingRequestBody(
                AppConfig.shopId(),
                code
            )
            val result = withContext(Dispatchers.IO) { SetDefaultMemberCardSuspend(body) }
            when (result.returnCode) {
                MemberDefaultCardSettingData.ReturnCode.API0001 -> {
                    EventNotifier.send(viewModel.setDefaultCardSuccessEvent.value)
                    val sharedPreferences = repository.memberPrefs.sharedPreferences
                    // The code is written to preferences only after the server returns API0001.
                    // The write uses apply, so it does not wait for the disk.
                    sharedPreferences.edit()
                        .putString("com.login.member.default.card.code", code)
                        .apply()
                }
                else -> viewModel.errorEvent().postValue(CardManagerErrorEvent(false, 3))
            }
        } catch (t: CancellationException) {
            // Cancellation is rethrown before the generic catch, so it is neither reported nor
            // turned into an error event.
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
            viewModel.errorEvent().postValue(CardManagerErrorEvent(false, 3))
        } finally {
            // Posting false in finally clears the loading indicator on every exit path, including
            // failure and cancellation.
            viewModel.loadingState().postValue(LoadingState(false))
        }
    }
}
