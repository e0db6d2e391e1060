package sidebar3

import sidebar2.SidebarController

class SidebarLoadDoneLambda(private val repo: SidebarRepo, listener: SidebarController.ApisListener) : ((item: Any) -> Unit) {
    private val listener: SidebarRepo.SidebarListener = listener
    override fun invoke(item: Any) {
        // Shares the counter with the error paths, so at most one notice goes out per batch of
        // delivered sections.
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onLoadFailed()
        }
    }
}
