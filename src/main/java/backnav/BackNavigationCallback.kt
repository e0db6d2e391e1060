package backnav

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

/**
 * An activity's back press, decided by [handler] (the main screen's BackPressHandler): it calls
 * [navigateBack] for the usual step back or [exitApp] to leave.
 */
class BackNavigationCallback(
    private val activity: FragmentActivity,
    private val handler: (BackNavigationCallback) -> Any?,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        handler(this)
    }

    /** Pops the back stack; with nothing on it, back does what it would without this callback. */
    fun navigateBack() {
        val fragments = activity.supportFragmentManager
        if (fragments.backStackEntryCount > 0) {
            fragments.popBackStack()
            return
        }
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }

    fun exitApp() = activity.finish()
}
