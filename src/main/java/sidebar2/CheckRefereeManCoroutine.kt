/*
 * Fetches referee data for the stored guid and posts a SidebarRefereeInfo to the navigation source
 * only when the return code is API0001. Other codes are silently ignored, and failures other than
 * cancellation are reported only when logErrors is set.
 */
package sidebar2

import returncode.ReturnCode
import reporting.ErrorReporter
import app.main.ui.PreferenceStore
import kotlin.coroutines.cancellation.CancellationException

internal class CheckRefereeManCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerNavigationViewModel,
    private val requireLogin: Boolean,
    private val bindMan: Boolean
) {
    suspend fun run() {
        try {
            val result = viewModel.repo.fetchWithParams(
                guid = PreferenceStore().getString("com.torlanix.app.guid"),
                requireLogin = requireLogin
            )
            if (ReturnCode.API0001.toString() == result.returnCode) {
                viewModel.navigationSource.value = SidebarRefereeInfo(
                    bindMan,
                    requireLogin,
                    result.data
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being swallowed by the
            // Throwable catch below.
            throw e
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
        }
    }
}
