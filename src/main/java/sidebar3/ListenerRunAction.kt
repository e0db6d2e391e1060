package sidebar3

import sidebar2.SidebarController
import io.reactivex.functions.Action

/**
 * Lets an RxJava completion run the listener's onApisDone callback.
 */
class ListenerRunAction(listener: SidebarController.ApisListener) : Action {
    private val listener: SidebarRepo.SidebarListener = listener
    override fun run() = listener.onApisDone()
}
