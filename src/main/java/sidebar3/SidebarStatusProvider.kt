/*
 * Gives both status stores a common enabled flag and reset. The factory picks SidebarStatusStore
 * when useNewSidebar is on, and ListSidebarStatusStore otherwise.
 */
package sidebar3

import com.torlanix.base.config.AppConfig

interface SidebarStatusProvider {
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
    fun reset()

    object SidebarStatusProviderFactory {
        @JvmStatic
        fun getProvider(): SidebarStatusProvider {
            // The setting is read on every call, and both stores are singletons, so each caller
            // shares the chosen store's state.
            val useNewSidebar = AppConfig.getSettings().useNewSidebar
            return if (useNewSidebar) { SidebarStatusStore } else { ListSidebarStatusStore }
        }
    }
}
