package brivanor

import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The LINE binding terms accepted: closes them and signs in with LINE. */
class PrivacyNextStepClick(private val fragment: BrivaNorFragmentV3, private val dialog: LineBindingPrivacyDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.viewModel.lineLogin()
    }
}
