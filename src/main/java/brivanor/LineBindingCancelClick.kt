package brivanor

import com.torlanix.brivanor.linebind.LineBindingResultPopup

/** The binding result popup's cancel: closes it. */
class LineBindingCancelClick(private val popup: LineBindingResultPopup) : () -> Unit {
    override fun invoke() = popup.dismiss()
}
