/*
 * Turns a binding outcome into the result popup, picking the success or fail title and subtitle
 * from string resources.
 */
package brivanor

import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Shows the LINE binding result popup. */
class LineBindingResultObserver(private val fragment: BrivaNorFragmentV3) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        // A null outcome counts as a failure, so it gets the fail texts.
        val isSuccess = success == true
        fragment.showLineBindingResultPopup(
            fragment.getString(if (isSuccess) R.string.line_binding_success_title else R.string.line_binding_fail_title),
            fragment.getString(if (isSuccess) R.string.line_binding_success_subtitle else R.string.line_binding_fail_subtitle),
            fragment.getString(R.string.ok),
            !isSuccess,
            isSuccess
        )
    }
}
