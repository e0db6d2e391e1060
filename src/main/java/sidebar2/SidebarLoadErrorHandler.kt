/*
 * Handles sidebar flow errors by logging and recording them and raising a login-required event. It
 * then emits an empty list, which SidebarEmitCollector ignores.
 */
package sidebar2

import android.util.Log
import app.util.CrashLogger
import events.Event
import kotlinx.coroutines.flow.FlowCollector
import sidebar.SidebarItem

internal class SidebarLoadErrorHandler(
    private val viewModel: MultiLayerNavigationViewModel
) {
    suspend fun handle(collector: FlowCollector<List<SidebarItem>>, error: Throwable) {
        Log.e("bff/loadSidebar", "getSidebarData error:  " + error.message, error)
        CrashLogger.instance.recordException(error)
        viewModel.loginRequiredSource.value = Event(true)
        collector.emit(emptyList())
    }
}
