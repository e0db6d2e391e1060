/*
 * Runs the passcode gate: a Compose keypad fills PasscodeEnterViewModel, whose LiveData drive the
 * progress overlay, the inline error, the error dialogs and the success that onPassed turns into
 * navigation. The destination is read from the arguments on each access. Some destinations open a
 * fragment, while the others send the passcode and grant back as a fragment result to the screen
 * that asked. A biometric session is built afresh each time it is used, and tokens the view model
 * refreshes are written both to it and to the activity's session.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.BiometricResultHandler2
import app.wallet.ui.BiometricSession
import app.wallet.ui.ForgetPasscodeViewModel
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.PasscodeEnterViewModel
import app.wallet.ui.PasscodeEntryState
import app.wallet.ui.PasscodeErrorType
import app.wallet.ui.PasscodeGetUserCoroutine
import app.wallet.ui.PasscodeKeypadPage
import app.wallet.ui.TransitionMode
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.navigateToWithDefaults
import app.wallet.ui.showErrorDialog
import app.wallet.ui.BannerState as StringIds

/**
 * The passcode gate (argument "passcode.destination", with its own arguments in
 * "passcode.destination.bundle"): six digits, or the passcode the biometric prompt unlocks, are
 * sent for a grant; a correct passcode goes on to the destination, a wrong one shows the attempts
 * left; the user who forgot it verifies by SMS and sets a new one.
 */
class StoredValueScreen : Fragment() {
    val activityViewModel = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * The factory reads the session's repository, user and access token once, when the view model
     * is first created; later token changes reach it through updateToken.
     */
    val viewModel: PasscodeEnterViewModel by viewModels {
        val session = activityViewModel.value
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PasscodeEnterViewModel(session.repo, session.currentUser(), session.accessToken()) as T
        }
    }

    /**
     * Destination.of maps the argument string, which may be null, to a Destination, and it is
     * recomputed on every read.
     */
    val destination: Destination
        get() = Destination.of(arguments?.getString("passcode.destination"))

    /** What the forgot-passcode verification needs: where to go once the new passcode is set. */
    val verifyArgs: Bundle get() = bundleOf("passcode.destination" to destination.name)

    /**
     * This is a getter, not a stored value: every use builds a new session for the current user's
     * uuid, or an empty string.
     */
    private val biometrics: BiometricSession
        get() = BiometricHelper.createSession(requireActivity(), activityViewModel.value.currentUser()?.uuid.orEmpty())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.fragment_pass_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeTokenState(viewModel) {
            viewModel.updateToken(it)
            activityViewModel.value.updateToken(it)
        }
        // The gate loads its user afresh as it opens.
        if (savedInstanceState == null) viewModel.viewModelScope.launch { PasscodeGetUserCoroutine(viewModel).invoke() }
        val keyboard = PasscodeEntryState(AppendDigitReference(viewModel), LastCharRemover(viewModel))
        // Biometric unlock is offered only if this gate is not the one that turns biometrics on,
        // and only if the session reports biometrics available.
        val showBiometrics = destination != Destination.BioMetrics && biometrics.isAvailable()
        view.findViewById<ComposeView>(IdRes2.passcode_compose).setContent {
            val digitCount by viewModel.digitCount.observeAsState(0)
            val errorType by viewModel.errorType.observeAsState()
            val errorData by viewModel.enterErrorData.observeAsState()
            PasscodeKeypadPage(getString(StringIds.passcode_enter_title), digitCount, keyboard) {
                // The attempts-left text appears only for an incorrect passcode, and only once
                // enterErrorData holds a value.
                if (errorType == PasscodeErrorType.UserPasscodeIncorrect) {
                    // The colour is passed as an ARGB Int.
                    errorData?.let { PasscodeEnterComposable(0xFFD32F2F.toInt(), it) }
                }
                Text(stringResource(StringIds.passcode_enter_forget_entry), Modifier.padding(top = 32.dp).clickable(onClick = NavigateToForgetFragmentRef(this@StoredValueScreen)), color = Color(0xFF1976D2))
                if (showBiometrics) {
                    Text(stringResource(StringIds.passcode_enter_biometrics_entry), Modifier.padding(top = 16.dp).clickable(onClick = DecryptWithBiometricsReference(this@StoredValueScreen)), color = Color(0xFF1976D2))
                }
            }
        }
        val progress = view.findViewById<View>(IdRes2.passcode_progressbar_layer)
        viewModel.state.observe(viewLifecycleOwner) {
            progress.visibility = if (it == PasscodeEnterViewModel.State.Loading) View.VISIBLE else View.GONE
        }
        viewModel.errorType.observe(viewLifecycleOwner) { type ->
            val description = when (type) {
                PasscodeErrorType.PasscodeRestricted -> getString(StringIds.error_dialog_passcode_incorrect_desc)
                PasscodeErrorType.UserStatusIncorrect -> getString(StringIds.user_status_incorrect_desc)
                PasscodeErrorType.SystemError -> getString(StringIds.error_dialog_system_description)
                else -> return@observe
            }
            // A restricted passcode can only be reset: closing the dialog offers the forgot-passcode verification.
            val title = if (type == PasscodeErrorType.PasscodeRestricted) getString(StringIds.error_dialog_passcode_incorrect) else null
            // For types other than a restricted passcode, the click is left to the type's own
            // onClick.
            requireActivity().showErrorDialog(title = title, description = description, onClick = {
                if (type == PasscodeErrorType.PasscodeRestricted) NavigateToForgetFragmentRef(this).invoke() else type.onClick(it)
            })
        }
        viewModel.enterSuccess.observe(viewLifecycleOwner) { success ->
            success ?: return@observe
            // Cleared first, so the same success is not handled twice when the observer is
            // re-attached.
            viewModel.enterSuccess.value = null
            // A missing grant becomes an empty string, and the destination receives that string.
            onPassed(success.passcode, success.grant?.code.orEmpty())
        }
    }

    /** The passcode was right: on to the destination, with the passcode and its grant. */
    private fun onPassed(passcode: String, grant: String) {
        // Starts from the caller's own destination bundle, or an empty one, and adds the passcode
        // and grant under fixed keys.
        val args = (arguments?.getBundle("passcode.destination.bundle") ?: Bundle()).apply {
            putString("passcode.passcode", passcode)
            putString("passcode.grant", grant)
        }
        when (destination) {
            Destination.ModifyPasscode -> {
                // Clearing flowData marks this as a settings change, not a forgot-passcode reset.
                // PasscodeSetFragment then registers its back callback disabled and confirms with
                // its own dialog.
                ViewModelProvider(requireActivity())[ForgetPasscodeViewModel::class.java].flowData = null
                // Only the grant is passed on; the passcode itself is not given to
                // PasscodeSetFragment.
                requireActivity().navigateToWithDefaults(PasscodeSetFragment(), bundleOf("grantCode" to grant), TransitionMode.Replace)
            }
            // The passcode just checked is stored behind the prompt, and the session flag is read
            // back from the helper whatever the result.
            Destination.BioMetrics -> biometrics.encrypt(getString(StringIds.biometrics_prompt_title), passcode) {
                activityViewModel.value.biometricEnabled.value = biometrics.isEnabled()
                BiometricResultHandler2(this).invoke(it)
            }
            // The destination receives args, including the passcode and grant.
            Destination.PayOffline -> requireActivity().navigateToWithDefaults(PayOfflineFragment(), args, TransitionMode.PopStackAndAdd)
            Destination.StoredValue -> requireActivity().navigateToWithDefaults(WalletFragment2(), args, TransitionMode.PopStackAndAdd)
            // The payment screens that asked for the passcode take it from here.
            else -> {
                // PayOfflineFragment's listener matches this key and the destination name stored
                // in it. For example, PayOfflineRefresh makes it take the new grant and confirm
                // again.
                parentFragmentManager.setFragmentResult("passcode.destination", args.apply { putString("passcode.destination", destination.name) })
                // Popping the gate returns to the screen that asked for it, where the result set
                // above is delivered.
                parentFragmentManager.popBackStack()
            }
        }
    }

    /** Unlocks the stored passcode with the biometric prompt and sends it as if typed. */
    fun decryptWithBiometrics() {
        BiometricAuthLambda(this, getString(StringIds.biometrics_prompt_title)).invoke()
    }
}
