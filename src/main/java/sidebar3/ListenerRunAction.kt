/*
 * RxJava Action that tells the sidebar listener that all API calls have finished.
 */
package sidebar3


import io.reactivex.functions.Action

class ListenerRunAction(listener: SidebarRepo.SidebarListener) : Action {
    private val listener: SidebarRepo.SidebarListener = listener
    override fun run() = listener.onApisDone()
}
