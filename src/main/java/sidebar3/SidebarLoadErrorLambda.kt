/*
 * Error handler for the sidebar load: it logs the throwable to Logcat and CrashLogger, then may
 * report onLoadFailed.
 */
package sidebar3

import android.util.Log

import app.util.CrashLogger

class SidebarLoadErrorLambda(private val repo: SidebarRepo, listener: SidebarRepo.SidebarListener) : ((Any) -> Unit) {
    private val listener: SidebarRepo.SidebarListener = listener
    override fun invoke(throwable: Any) {
        val throwable = throwable as Throwable
        Log.e("bff/loadSidebar", "getSidebarData error:  " + throwable.message, throwable)
        CrashLogger.instance.recordException(throwable)
        // This fires only when loadedCount has grown since the last report; while loadedCount is
        // 0, an error never reaches the listener.
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onLoadFailed()
        }
    }
}
