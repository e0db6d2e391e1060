package brivanor

import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The binding result popup's confirm: closes it, and after a binding reloads the member zone. */
class LineBindingConfirmClick(
    private val isBindingSuccess: Boolean,
    private val fragment: BrivaNorFragmentV3,
    private val popup: LineBindingResultPopup,
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        if (isBindingSuccess) fragment.viewModel.refreshBrivanor(true)
    }
}
