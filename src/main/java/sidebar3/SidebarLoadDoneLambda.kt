/*
 * Completion handler that calls onLoadFailed only when loadedCount is above notifiedCount, then
 * syncs the two.
 */
package sidebar3



class SidebarLoadDoneLambda(private val repo: SidebarRepo, listener: SidebarRepo.SidebarListener) : ((Any) -> Unit) {
    private val listener: SidebarRepo.SidebarListener = listener
    override fun invoke(item: Any) {
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onLoadFailed()
        }
    }
}
