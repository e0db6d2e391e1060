/*
 * Collects the repository's sidebar flow through SidebarDataFlow on the IO dispatcher. Flow errors
 * go to SidebarLoadErrorHandler, and emitted lists go to SidebarEmitCollector. Errors that still
 * escape collection are reported when logErrors is set, recorded, and raise a login-required
 * event.
 */
package sidebar2

import app.util.CrashLogger
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import reporting.ErrorReporter
import sidebar3.SidebarRepo

internal class InitApiSidebarCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerNavigationViewModel,
    private val requireLogin: Boolean,
    private val bindMan: Boolean
) {
    suspend fun run() {
        try {
            SidebarDataFlow(
                SidebarRepo.getSidebarFlow(),
                viewModel,
                requireLogin,
                bindMan
            )
            .flowOn(Dispatchers.IO)
            .catch { error ->
                SidebarLoadErrorHandler(viewModel).handle(this, error)
            }
            .collect(
                SidebarEmitCollector(viewModel)
            )
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
            CrashLogger.instance.recordException(e)
            viewModel.loginRequiredSource.value = Event(true)
        } finally {
            // Runs after success, failure or cancellation, so any current first-layer selection is
            // always re-applied.
            viewModel.firstLayerLiveData.value?.selected?.let { selected ->
                viewModel.onContentSelected(selected)
            }
        }
    }
}
