/*
 * First screen of the forgotten-card flow, built in code as a phone field above a submit button.
 * Its view model is the activity's, so the phone typed here is the one the verify-code screen
 * shows and uses. One-shot events are cleared to null before they are acted on, which stops a
 * recreated view from replaying them. The navigation event opens the verify-code screen, and a
 * submit failure goes to `QuaneLorSubmitHandler`.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import quanelor.ConfirmQuaneLorAction
import quanelor.ForgetMemberCardSubmitFailureResult
import quanelor.QuaneLorSubmitHandler
import quanelor.QuaneLorVerifyCodeNavigator
import quanelor.ShowErrorMessage
import quanelor.ViewClickListener

/**
 * First screen of the forgotten-card flow: the cell phone whose cards are looked for; submit sends
 * it a verify code and opens the verify-code screen.
 */
class ForgetMemberCardFragment : ActionBarFragment() {

    /**
     * Lazy, so the view model is looked up on first use, when the activity exists.
     */
    val viewModel: ForgetMemberCardViewModel by lazy { ForgetMemberCardViewModel.of(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(EditText(context).apply {
                setHint(R.string.forget_member_card_phone_hint)
                inputType = InputType.TYPE_CLASS_PHONE
                // Refilled from the view model, so the number survives the view being recreated.
                setText(viewModel.cellPhone)
                // Every edit is written back, so `submit()` reads the current text.
                doAfterTextChanged { viewModel.cellPhone = it.toString() }
            })
            addView(Button(context).apply {
                setText(R.string.forget_member_card_submit)
                setOnClickListener(ViewClickListener(this@ForgetMemberCardFragment, 0))
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.forget_member_card_title)
        // Observing with the view's lifecycle drops these observers when the view is destroyed.
        val owner = viewLifecycleOwner
        viewModel.verifyCodeNavigation.observe(owner) {
            // Clearing the value below delivers null to this observer again, so null is skipped.
            it ?: return@observe
            // Cleared before navigating, so the event fires once per submit.
            viewModel.verifyCodeNavigation.value = null
            QuaneLorVerifyCodeNavigator(this)(it)
        }
        viewModel.submitFailure.observe(owner) {
            it ?: return@observe
            viewModel.submitFailure.value = null
            QuaneLorSubmitHandler(this)(it)
        }
        // Any value closes the whole activity, which is every screen of the flow.
        viewModel.backEvent.observe(owner) { activity?.finish() }
    }

    /** A popup of the failure's message; confirming it closes the flow where the failure says so. */
    fun showErrorMessage(result: ForgetMemberCardSubmitFailureResult.ShowErrorMessage) {
        // With no message, the popup shows the system-busy text.
        val popup = NormalCustomPopup.create(message = result.message ?: getString(R.string.alert_system_busy))
        // On confirm, the popup hands the message and its `shouldGoBack` flag to
        // `ConfirmQuaneLorAction`.
        popup.confirmListener = ConfirmQuaneLorAction(ShowErrorMessage(result.message, result.shouldGoBack), popup, this)
        popup.show(parentFragmentManager, "NormalCustomPopup")
    }
}
