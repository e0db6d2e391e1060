/*
 * Fetches the shop's referee setting on the IO dispatcher for SidebarViewModel. Only an API0001
 * result is used: it publishes the require-login flag and employee-column visibility, then calls
 * checkRefereeMan or raises a refresh event for users who are not logged in. Other return codes
 * and any non-cancellation failure leave the view model untouched, and failures are reported only
 * when logErrors is set.
 */
package sidebar2

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.referee.LocationRefereeSetting
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter
import login.LoginState

class NavigationPageRefereeProfileCoroutine(
    private val logErrors: Boolean,
    private val viewModel: SidebarViewModel
) {
    suspend fun run() {
        try {
            val result = with(viewModel) {
                val shopId = AppConfig.getShopId()
                // The cast throws if the repository returns another type, and that failure is
                // handled by the Throwable branch.
                withContext(Dispatchers.IO) {
                    sidebarRepo.getLocationRefereeSetting(shopId)
                } as LocationRefereeSetting
            }
            if (result.returnCode === LocationRefereeSetting.ReturnCode.API0001) {
                // Both values may be null when the response carries no data.
                viewModel.mutableSidebarReady.value = result.data?.isRequireLogin
                viewModel.mutableLoading.value = result.data?.isEmployeeColumnVisible
                // Comparing with true routes both null data and a null flag to
                // checkRefereeMan(false).
                if (result.data?.isRequireLogin == true) {
                    if (LoginState.isLoggedIn()) {
                        viewModel.checkRefereeMan(true)
                    } else {
                        // Not logged in: only the refresh event is sent, and no referee check
                        // runs.
                        viewModel.mutableRefreshEvent.value = Event(true)
                    }
                } else {
                    viewModel.checkRefereeMan(false)
                }
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
