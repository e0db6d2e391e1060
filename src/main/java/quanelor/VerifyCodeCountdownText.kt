/*
 * Shows the remaining seconds in the still-not-receive countdown label by formatting them into the
 * forget_member_card_verify_code_still_not_receive_count_down string.
 */
package quanelor

import app.main.ui.AppStrings
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

internal class VerifyCodeCountdownText(private val fragment: VerifyCodeFragment) : (String) -> Unit {
    override fun invoke(second: String) {
        fragment.binding.stillNotReceiveCountDown.text = fragment.requireContext().getString(AppStrings.forget_member_card_verify_code_still_not_receive_count_down, second)
    }
}
