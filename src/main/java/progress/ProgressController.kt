package progress

import androidx.fragment.app.Fragment

/** Makes the progress handlers of [fragment]; the latest made is the one in use. */
class ProgressController(val fragment: Fragment) {
    var current: ProgressHandler? = null
        private set

    fun create(): ProgressHandler = ProgressHandler().also { current = it }
}
