/*
 * Fetches the shop's referee setting on the IO dispatcher and, when the call succeeds, publishes
 * whether login is required. It then either raises a login prompt or launches
 * CheckRefereeManCoroutine, passing whether login was required and whether the employee column is
 * visible. The finally block clears refereeLoadingSource on every exit, including the early
 * return, errors and cancellation.
 */
package sidebar2

import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.referee.LocationRefereeSetting
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter
import login.LoginState

class GetAppRefereeProfileCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerNavigationViewModel
) {
    suspend fun run() {
        try {
            val result = with(viewModel) {
                val shopId = AppConfig.getShopId()
                withContext(Dispatchers.IO) {
                    // The cast throws if the repository returns another type, and that failure
                    // ends in the Throwable branch below.
                    repo.getLocationRefereeSetting(shopId)
                } as LocationRefereeSetting
            }
            // Any return code other than API0001 stops here, and nothing is published apart from
            // the loading flag cleared in finally.
            if (result.returnCode !== LocationRefereeSetting.ReturnCode.API0001) {
                return
            }
            // Null data publishes null here, while the flag below treats the same null as false
            // and takes the no-login branch.
            viewModel.requireLoginSource.value = result.data?.isRequireLogin
            val flag = result.data?.isRequireLogin ?: false
            if (flag) {
                val isLoggedIn = LoginState.isLoggedIn()
                if (isLoggedIn) {
                    val isEmployeeColumnVisible = result.data?.isEmployeeColumnVisible ?: false
                    // The check is launched rather than awaited, so refereeLoading becomes false
                    // before it finishes.
                    viewModel.viewModelScope.launch {
                        CheckRefereeManCoroutine(true, viewModel, true, isEmployeeColumnVisible).run()
                    }
                } else {
                    // A user who is not logged in gets only the prompt event, and no referee check
                    // runs.
                    viewModel.loginPromptSource.value = Event(true)
                }
            } else {
                val isEmployeeColumnVisible = result.data?.isEmployeeColumnVisible ?: false
                viewModel.viewModelScope.launch {
                    CheckRefereeManCoroutine(true, viewModel, false, isEmployeeColumnVisible).run()
                }
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        } finally {
            viewModel.refereeLoadingSource.value = false
        }
    }
}
