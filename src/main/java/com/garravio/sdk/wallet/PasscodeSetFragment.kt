/*
 * Drives the passcode-setting screen: a Compose keypad feeds digits into PasscodeSettingViewModel,
 * and its state LiveData both redraws the page and, on Done, hands over to onPasscodeSet. Whether
 * a grant code argument is present decides which handler the view model is built with. The same
 * check later decides between loading the activated user and the biometric and dialog steps of a
 * new passcode. The back callback registered in onViewCreated is passed to PasscodeResetHandler,
 * and tokens the view model reports are copied into the activity's session view model.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.wallet.ui.BiometricResult
import app.wallet.ui.ForgetPasscodeViewModel
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.IsBusyPredicate
import app.wallet.ui.IsPastCheckingPredicate
import app.wallet.ui.LayoutRes
import app.wallet.ui.NavigationStack
import app.wallet.ui.PasscodeEntryState
import app.wallet.ui.PasscodeKeypadPage
import app.wallet.ui.PasscodeSettingViewModel
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.WalletGrantHandler
import app.wallet.ui.WalletRequestHandler
import app.wallet.ui.showPasscodeError
import dialog.DialogShower
import kotlinx.coroutines.launch
import app.wallet.ui.BannerState as StringIds

/**
 * Sets a passcode: the first one of a user being activated, or with a grant (argument "grantCode",
 * from the old passcode or an SMS verification) a new one, after which the reset-success dialog
 * leads back to the passcode gate.
 */
class PasscodeSetFragment : Fragment() {
    /**
     * A lazy: the activity's session view model is looked up when .value is first read, and every
     * later use in this class goes through the same lazy.
     */
    val activityViewModel = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /** The forgot-passcode flow that led here, if any: where the reset passcode goes on to. */
    val forgetViewModel: ForgetPasscodeViewModel by activityViewModels()

    /**
     * Read from the arguments on each access. Null means no grant, which marks the first-passcode
     * path everywhere in this class.
     */
    private val grantCode: String? get() = arguments?.getString("grantCode")

    /**
     * The factory lambda runs only when the view model is first created, so the handler chosen
     * here stays with it while the view model lives.
     */
    val viewModel: PasscodeSettingViewModel by viewModels {
        val session = activityViewModel.value
        // With no current user, an empty WalletUser is used, so the handler is always built with a
        // user object.
        val user = session.currentUser() ?: WalletUser()
        // Passed as a function rather than a value, so the handler reads the session's token at
        // each call; a missing token becomes an empty string.
        val token = { session.token.orEmpty() }
        // Only the grant handler restores state from the arguments. requireArguments cannot fail
        // on this branch, because a non-null grantCode was just read from those arguments.
        UseCaseViewModelFactory(
            if (grantCode != null) WalletGrantHandler(session.repo, token, user).also { it.restoreState(requireArguments()) }
            else WalletRequestHandler(session.repo, token, user)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.fragment_pass_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any token the view model reports is written into the session, so later calls made
        // through the session use it.
        observeTokenState(viewModel) { activityViewModel.value.updateToken(it) }
        // The callback starts enabled only when a forgot-passcode flow is active; otherwise back
        // presses go to the dispatcher's other handlers. Because it is bound to
        // viewLifecycleOwner, it is removed when the view is destroyed.
        val backCallback: OnBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, forgetViewModel.flowData != null) {
            NavigateOnBackAction(this@PasscodeSetFragment, this).invoke()
        }
        // The title function takes a Boolean, whether checking is past, and the grant and
        // first-passcode paths each use their own title logic.
        val title: (Boolean) -> String = if (grantCode != null) PasscodeTitleLambda(this) else PasscodeTitleSelector(this)
        // Keypad presses append or remove digits directly on the view model.
        val keyboard = PasscodeEntryState(AppendDigitReference2(viewModel), RemoveLastReference(viewModel))
        view.findViewById<ComposeView>(IdRes2.passcode_compose).setContent {
            // ReadyToCheck is drawn until the LiveData emits its first state.
            val state by viewModel.state.observeAsState(NavigationStack.PasscodeState.ReadyToCheck)
            val digitCount by viewModel.digitCount.observeAsState(0)
            // IsPastCheckingPredicate turns the current state into the Boolean the title function
            // expects.
            PasscodeKeypadPage(title(IsPastCheckingPredicate(state)), digitCount, keyboard)
        }
        val progress = view.findViewById<View>(IdRes2.passcode_progressbar_layer)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            progress.visibility = if (IsBusyPredicate(state)) View.VISIBLE else View.GONE
            if (state == NavigationStack.PasscodeState.Done) onPasscodeSet(backCallback)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { type ->
            type ?: return@observe
            // Cleared before the dialog is shown, so a re-attached observer does not show the same
            // error again; the resulting null emission is dropped by the check above.
            viewModel.errorMessage.value = null
            // The view model's validation goes to the dialog together with the error type.
            requireActivity().showPasscodeError(type, viewModel.validation)
        }
    }

    /**
     * A new passcode also goes behind the biometric prompt when biometrics were on; the dialog tells
     * when that failed. A first passcode activates the user, whose screen then follows.
     */
    private fun onPasscodeSet(backCallback: OnBackPressedCallback) {
        val session = activityViewModel.value
        if (grantCode == null) {
            // Launched in the session's own scope rather than this fragment's. A missing user
            // gives an empty uuid, and the early return skips the biometric steps.
            session.viewModelScope.launch { session.loadUser(session.currentUser()?.uuid.orEmpty()) }
            return
        }
        // Biometric data is keyed by the current user's uuid, which is empty when there is no
        // user.
        val biometrics = BiometricHelper.create(requireActivity(), session.currentUser()?.uuid.orEmpty())
        // done receives whether the biometric step succeeded. In a forgot-passcode flow it goes to
        // PasscodeResetHandler with the back callback; otherwise it goes to the settings
        // confirmation, which ignores the flag.
        val done: (Boolean) -> Unit = if (forgetViewModel.flowData != null) PasscodeResetHandler(this, backCallback) else { _ -> changed() }
        // With biometrics off, nothing needs re-encrypting, so done runs at once with true.
        if (!biometrics.isEnabled()) return done(true)
        // The new passcode is read from setInput, or an empty string if it has none, and is
        // encrypted behind the prompt.
        biometrics.encrypt(getString(StringIds.biometrics_prompt_title), viewModel.setInput.value.orEmpty()) { result ->
            if (result != BiometricResult.Success) biometrics.disable()
            // Any non-success result first disables biometrics, and the session flag is then read
            // back from the helper. For example, a cancelled prompt leaves biometricEnabled false
            // and done receives false.
            session.biometricEnabled.value = biometrics.isEnabled()
            done(result == BiometricResult.Success)
        }
    }

    /** A changed passcode (from the settings): confirmed, then back where the change began. */
    private fun changed() {
        val dialog = ConfirmDialogFragment()
        dialog.title = getString(StringIds.set_new_passcode_success)
        // Confirming pops this fragment's own manager back stack, returning to the screen before
        // the change.
        dialog.onConfirm = { parentFragmentManager.popBackStack() }
        // The dialog is shown through the activity's fragment manager, under the tag
        // wallet.confirm.
        DialogShower.show(dialog, requireActivity().supportFragmentManager, "wallet.confirm")
    }
}
