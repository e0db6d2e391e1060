/*
 * The verify-code screen of the forgotten-card flow. It shares the activity's view model with the
 * phone screen and the bind screen. On view creation a first countdown starts. Each later change
 * to `sentCount`, meaning a code sent again from this screen, hides the resend and voice buttons
 * and starts a second countdown. `canResend` and `canVerifyByVoice` are mirrored into fields and
 * set the buttons' visibility. An expired code shows `VerifyCodeExpiredPopup`, a verified code
 * routes to the bind screen, and submit failures show a popup. Both timers are cancelled when the
 * view is destroyed.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.ui.ResourceIds
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.nineyirouter.Router
import dialog.DialogHelper
import quanelor.ClickActionListener
import quanelor.CountdownTimerHolder
import quanelor.CouponExchangeClickListener
import quanelor.QuaneLorInfoConfig
import quanelor.VerifyCodeButtonsReset
import quanelor.VerifyCodeClickListener
import quanelor.VerifyCodeCountdownText
import quanelor.VerifyCodeCountdownTimer
import quanelor.VerifyCodeDialogClickListener
import quanelor.VerifyCodeNotReceiveCountdown
import quanelor.VerifyCodeResendHide
import quanelor.VerifyCodeRetryClickListener
import routeargs.ContentFrameArgs

/**
 * The verify code sent to the flow's phone: four digits to submit. "Didn't get the code?" shows
 * after a countdown; it offers sending again and a voice call, each followed by its own countdown.
 * A verified code opens the phone's forgotten cards; an expired one its popup.
 */
class VerifyCodeFragment : ActionBarFragment() {

    val viewModel: ForgetMemberCardViewModel by lazy { ForgetMemberCardViewModel.of(this) }
    /**
     * Set in `onCreateView`, so it must not be read before that.
     */
    lateinit var binding: VerifyCodeBinding
    /**
     * These two copy the view model's LiveData of the same names, which keep them updated.
     */
    var canResend = true
    var canVerifyByVoice = false
    /**
     * Each holder keeps one running countdown so it can be replaced or cancelled.
     */
    private val notReceiveTimer = CountdownTimerHolder()
    private val stillNotReceiveTimer = CountdownTimerHolder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerifyCodeBinding(inflater.context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.forget_member_card_title)
        // The title is formatted with the phone entered on the first screen.
        binding.title.text = getString(R.string.forget_member_card_verify_code_title, viewModel.cellPhone)
        binding.submitBtn.setOnClickListener(ClickActionListener(this, 0))
        binding.verifyCodeHint.setOnClickListener(VerifyCodeClickListener(this, 0))
        binding.resendVerifyCodeBtn.setOnClickListener(CouponExchangeClickListener(this, 0))
        binding.verifyCodeByVoiceBtn.setOnClickListener(VerifyCodeRetryClickListener(this, 0))
        // This first countdown restarts every time the view is created.
        start(notReceiveTimer, VerifyCodeCountdownTimer(VerifyCodeResendHide(this), VerifyCodeNotReceiveCountdown(this)))
        val owner = viewLifecycleOwner
        // `observe` delivers the current value at once. Comparing with this snapshot skips that
        // delivery. For example, with 1 sent at creation, the first callback sees 1 and does
        // nothing; a resend that makes it 2 starts the second countdown.
        val sent = viewModel.sentCount.value
        viewModel.sentCount.observe(owner) { count ->
            // A code sent again from this screen: the buttons wait for their countdown.
            if (count != sent) {
                binding.resendVerifyCodeBtn.visibility = View.GONE
                binding.verifyCodeByVoiceBtn.visibility = View.GONE
                binding.stillNotReceiveCountDown.visibility = View.VISIBLE
                start(stillNotReceiveTimer, VerifyCodeCountdownTimer(VerifyCodeButtonsReset(this), VerifyCodeCountdownText(this)))
            }
        }
        viewModel.canResend.observe(owner) {
            canResend = it
            // This only hides the button; it never shows it again here.
            if (!it) binding.resendVerifyCodeBtn.visibility = View.GONE
        }
        viewModel.canVerifyByVoice.observe(owner) {
            canVerifyByVoice = it
            binding.verifyCodeByVoiceBtn.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.cardState.observe(owner) {
            // Only `Expired` is consumed here. Other states are left for the bind screen, which
            // observes the same LiveData.
            if (it?.state == ForgetMemberCardViewModel.State.Expired) {
                // Cleared so the popup is not shown again when the view is recreated.
                viewModel.cardState.value = null
                VerifyCodeExpiredPopup().show(parentFragmentManager, "VerifyCodeExpiredPopup")
            }
        }
        viewModel.verifiedEvent.observe(owner) {
            it ?: return@observe
            viewModel.verifiedEvent.value = null
            // Opens the bind screen in the content frame.
            Router.forPath("com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
                .withInfo(ContentFrameArgs(ResourceIds.content_frame))
                .withInfo(QuaneLorInfoConfig)
                .navigate(context, null)
        }
        viewModel.submitFailure.observe(owner) {
            it ?: return@observe
            viewModel.submitFailure.value = null
            NormalCustomPopup.create(message = it.message ?: getString(R.string.alert_system_busy))
                .show(parentFragmentManager, "NormalCustomPopup")
        }
        // Any value closes the whole activity.
        viewModel.backEvent.observe(owner) { activity?.finish() }
    }

    override fun onDestroyView() {
        // Stops both countdowns so their callbacks cannot touch the views after they are
        // destroyed.
        notReceiveTimer.timer?.cancel()
        stillNotReceiveTimer.timer?.cancel()
        super.onDestroyView()
    }

    /** Send again: asks first, then sends the code as a text. */
    fun onActionClick() {
        // A confirm dialog: OK goes to `VerifyCodeDialogClickListener`, and Cancel has no
        // listener, so it only closes the dialog.
        DialogHelper.show(
            requireContext(), null, getString(R.string.forget_member_card_verify_code_resend_confirm),
            getString(R.string.ok), VerifyCodeDialogClickListener(this), getString(R.string.cancel), null, true,
        )
    }

    private fun start(holder: CountdownTimerHolder, timer: VerifyCodeCountdownTimer) {
        // Any running timer in this holder is cancelled first, so a holder never runs two
        // countdowns.
        holder.timer?.cancel()
        holder.timer = timer
        timer.start()
    }

    companion object {
        /**
         * Makes a view visible.
         */
        fun showView(view: View) {
            view.visibility = View.VISIBLE
        }
    }
}
