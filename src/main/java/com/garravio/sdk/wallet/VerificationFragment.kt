/*
 * A base SMS verification page, where subclasses supply the view model, the title and what to do
 * with a verified result. When the view is created it binds the view model's LiveData to the
 * toolbar, the progress bar, the error dialogs and a Compose screen. It sends the first code only
 * on a fresh start, not when restoring. Each sent code restarts the resend countdown, which is
 * cancelled when the view goes.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.VerificationState
import app.wallet.ui.VerificationScreenLambda
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.WalletRequestBase
import app.wallet.ui.showVerificationError
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.BannerState as StringIds

/**
 * An SMS verification page: a code is sent to the user's phone as the page opens, typed in and
 * verified; a new one can be sent once the resend countdown ends. A verified code's result goes to
 * [onResultReceived].
 */
abstract class VerificationFragment<Resend : WalletRequestBase, Verify : WalletRequestBase> : Fragment(), ViewModelHolder<Resend, Verify> {
    /**
     * This is read lazily in onViewCreated and startCountdown for the wallet name, the user's
     * phone, the resend interval and token updates.
     */
    val activityViewModelLazy = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * This holds the running resend countdown; a new send replaces it, and onDestroyView cancels
     * it.
     */
    private var countdown: CountDownTimer? = null

    /**
     * Called with each non-null verified result; a re-created view observing the same view model
     * gets the held result again.
     */
    abstract fun onResultReceived(data: Verify)

    abstract fun getForgetTitle(walletName: String): String

    abstract override fun getViewModel(): VerificationViewModel<Resend, Verify>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.fragment_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = activityViewModelLazy.value
        val viewModel = getViewModel()
        view.findViewById<SimpleToolBar>(IdRes2.verify_toolbar).apply {
            // Before the theme loads, the wallet name is empty.
            setTitle(getForgetTitle(session.theme.value?.walletName.orEmpty()))
            // Going back through the dispatcher lets any registered back callbacks run before the
            // default back action.
            setNavigationButton(DrawableRes2.icon_common_back, ContextCompat.getColor(requireContext(), ColorRes.black_900)) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Token changes reported for the verification calls go to the activity's state, so later
        // wallet calls use the rotated token.
        observeTokenState(viewModel) { session.updateToken(it) }
        val progress = view.findViewById<View>(IdRes2.verify_progressbar)
        // A null loading value hides the progress bar as false does.
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.verifyInput.observe(viewLifecycleOwner) { it?.let(::onResultReceived) }
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { type ->
            type ?: return@observe
            // The event is cleared before the dialog is shown, so a re-created view does not show
            // the same error again.
            viewModel.eventsLiveData.value = null
            requireActivity().showVerificationError(type)
        }
        // Every non-null resend result starts a fresh countdown.
        viewModel.resendInput.observe(viewLifecycleOwner) { sent -> if (sent != null) startCountdown() }
        // With no user or no profile, the phone is shown as empty.
        val phone = session.currentUser()?.profile?.cellphone.orEmpty()
        view.findViewById<ComposeView>(IdRes2.verify_compose).setContent {
            // observeAsState starts from the view model's current state and recomposes on each
            // later LiveData value.
            val field by viewModel.verifyCodeLiveData.observeAsState(viewModel.verifyCodeState)
            val noReceive by viewModel.noReceiveSmsLiveData.observeAsState(viewModel.noReceiveSmsState)
            VerificationScreenLambda(VerificationState(phone, field, noReceive))
        }
        // The first code is sent as the page opens.
        if (savedInstanceState == null) viewModel.resendVerification()
    }

    /** Counts down the wait before another code can be sent (the shop's resend interval). */
    private fun startCountdown() {
        // The timer falls back to 60 seconds when the settings or their verification part are not
        // loaded; for example, 60 gives a 60000 ms timer ticking every 1000 ms.
        val seconds = activityViewModelLazy.value.settingsState.value?.verificationCodeValidate?.resendSeconds ?: 60
        val tick = CountdownTickHandler(this)
        // Cancelling the earlier countdown first keeps two timers from driving the tick at once.
        countdown?.cancel()
        countdown = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)
            // onFinish passes 0, so the handler always sees the end of the wait even if no tick
            // reported 0.
            override fun onFinish() = tick(0)
        }.start()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes, so no tick reaches a destroyed view.
        countdown?.cancel()
        super.onDestroyView()
    }
}
