package app.tools

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The app's install facts that calls send along. */
class AppTools private constructor(val context: Context) {
    /** The region the shop sells in (the setting shop.region). */
    fun getRegionId(): String = AppConfig.getRegionCode()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AppTools = AppTools(context.applicationContext)
    }
}
