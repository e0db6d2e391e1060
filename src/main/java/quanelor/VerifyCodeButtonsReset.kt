/*
 * Ends the still-not-receive countdown by hiding its label and revealing the resend and
 * voice-verification buttons, each only if the fragment's flag allows it.
 */
package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

internal class VerifyCodeButtonsReset(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.stillNotReceiveCountDown.visibility = View.GONE
        // A button whose flag is false is left as it was, not hidden.
        if (fragment.canResend) {
            VerifyCodeFragment.showView(fragment.binding.resendVerifyCodeBtn)
        }
        if (fragment.canVerifyByVoice) {
            VerifyCodeFragment.showView(fragment.binding.verifyCodeByVoiceBtn)
        }
    }
}
