package device

import android.content.res.Configuration
import app.main.ui.AppContextHolder

/** What the device has. */
object DeviceUtil {
    /** The soft keyboard is hidden after a search unless the device types on a hardware keyboard. */
    @JvmStatic
    fun shouldHideKeyboard(): Boolean = AppContextHolder.context.resources.configuration.keyboard == Configuration.KEYBOARD_NOKEYS
}
