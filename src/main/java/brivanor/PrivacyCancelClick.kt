package brivanor

import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog

/** The LINE binding terms declined: closes them. */
class PrivacyCancelClick(private val dialog: LineBindingPrivacyDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
