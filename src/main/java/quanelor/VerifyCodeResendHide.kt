/*
 * Ends the not-receive countdown by hiding its label and showing the verify-code hint in its
 * place.
 */
package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

internal class VerifyCodeResendHide(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.notReceiveCountDown.visibility = View.GONE
        fragment.binding.verifyCodeHint.visibility = View.VISIBLE
    }
}
