/*
 * Records the throwable to CrashLogger and calls onLoadFailed when loadedCount exceeds
 * notifiedCount, like SidebarLoadErrorLambda but without the Logcat line.
 */
package sidebar3


import app.util.CrashLogger

class SidebarLoadFailLambda(private val repo: SidebarRepo, listener: SidebarRepo.SidebarListener) :
    ((Any) -> Unit) {
    private val listener: SidebarRepo.SidebarListener = listener
    override fun invoke(throwable: Any) {
        val throwable = throwable as Throwable
        CrashLogger.instance.recordException(throwable)
        // Syncing notifiedCount stops a second error from repeating the callback.
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onLoadFailed()
        }
    }
}
