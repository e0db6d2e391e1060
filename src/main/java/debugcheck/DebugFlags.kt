package debugcheck

import com.torlanix.base.config.AppConfig

/** Whether the app runs with its debug aids (remote web view debugging): the setting shop.debug. */
object DebugFlags {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.isDebugMode
}
