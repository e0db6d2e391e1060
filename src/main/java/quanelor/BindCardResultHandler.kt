/*
 * Turns the outcome of binding forgotten member cards into one of three UI responses: a failure
 * popup, a toast plus navigating back, or a partial-success popup. Each popup gets dismiss or
 * confirm callbacks that are objects from this package, and is shown through the fragment's parent
 * fragment manager.
 */
package quanelor

import android.os.Bundle
import android.widget.Toast
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.main.ui.AppStrings

internal class BindCardResultHandler(
    private val fragment: ForgottenMemberCardBindFragment
) : (BindForgottenMemberCardsResult) -> Unit {
    override fun invoke(result: BindForgottenMemberCardsResult) {
        when {
            // Checked first, so a result with zero successes and zero failures still shows the
            // failure popup.
            result.successCount == 0 -> {
                val popup = NormalCustomPopup.newInstance(
                    title = fragment.requireContext()
                        .getString(AppStrings.member_card_manager_bind_card_fail_popup_title),
                    message = fragment.requireContext()
                        .getString(AppStrings.member_card_manager_bind_card_fail_popup_message)
                )
                // The failure popup has no confirm action; its cancel button only dismisses it.
                popup.confirmListener = null
                popup.cancelListener = DismissPopupAction(popup)
                popup.show(fragment.parentFragmentManager, "NormalCustomPopup")
            }
            // Reached only when successCount is non-zero, so this branch means every card was
            // bound.
            result.failCount == 0 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.requireContext()
                        .getString(AppStrings.member_card_manager_bind_card_success_message),
                    Toast.LENGTH_LONG
                ).show()
                fragment.viewModel.goBack()
            }
            else -> {
                // Mixed outcome: for example, 3 successes and 1 failure reach this branch, and the
                // popup receives "3" and "1" as string arguments.
                val dialogFragment = BindForgottenMemberCardSuccessPopup()
                val bundle = Bundle()
                bundle.putString("arg_success_count", result.successCount.toString())
                bundle.putString("arg_fail_count", result.failCount.toString())
                dialogFragment.arguments = bundle
                // Confirm dismisses the popup and leaves the bind screen, while cancel only
                // dismisses it.
                dialogFragment.confirmListener = SuccessPopupConfirmAction(dialogFragment, fragment)
                dialogFragment.cancelListener = DismissSuccessPopupAction(dialogFragment)
                dialogFragment.show(
                    fragment.parentFragmentManager,
                    "BindForgottenMemberCardSuccessPopup"
                )
            }
        }
    }
}
