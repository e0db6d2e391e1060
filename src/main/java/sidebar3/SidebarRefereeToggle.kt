/*
 * Turns the remote-config referee query result into a Boolean for the sidebar; callers share the
 * single companion instance.
 */
package sidebar3

import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.base.config.ModuleType

internal class SidebarRefereeToggle : ((Any) -> Boolean) {
    override fun invoke(data: Any): Boolean {
        val data = data as Android_remoteConfig_getSidebarRefereeToggleQuery.Data
        val remoteConfig = data.remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled
        // A null anywhere in the chain, including a remoteConfig that isn't the Android variant,
        // falls back to AppConfig's Referee module flag.
        return remoteConfig ?: AppConfig.isModuleEnabled(ModuleType.Referee)
    }
    companion object {
        val instance = SidebarRefereeToggle()
    }
}
