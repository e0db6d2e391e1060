/*
 * Plugs the forgot-passcode check into the shared VerificationFragment flow. It builds its
 * VerificationViewModel around a ForgetPasscodeRepository that uses the SDK config and the
 * activity-level view model. When a grant arrives, it replaces this screen with
 * PasscodeSetFragment and passes along the code.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.EmptyResult
import app.wallet.ui.ForgetPasscodeRepository
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.TransitionMode
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerificationViewModelFactory
import app.wallet.ui.navigateToWithDefaults
import androidx.core.os.bundleOf

/**
 * Verification step for a forgotten passcode.
 *
 * On success, navigates to PasscodeSet with the grant code.
 */
class PasscodeFragment : VerificationFragment<EmptyResult, GrantResponse>() {

    override fun onResultReceived(data: GrantResponse) {
        // If the response has no grant, or the grant has no code, the method returns without
        // navigating.
        val grantCode = data.grant?.code ?: return
        requireActivity().navigateToWithDefaults(
            PasscodeSetFragment(),
            bundleOf("grantCode" to grantCode),
            TransitionMode.Replace
        )
    }

    override fun getForgetTitle(walletName: String) = getString(StringIds.passcode_forget_title)

    /**
     * The factory reads the context and the activity view model when the lazy is first resolved.
     * That means getViewModel must only be called once the fragment is attached.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = VerificationViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            val sdkConfig = requireContext().buildSdkConfig()
            val activityVm = activityViewModelLazy.value

            VerificationViewModelFactory<EmptyResult, GrantResponse>(
                ForgetPasscodeRepository(
                    sdkConfig, activityVm
                )
            )
        }
    )

    /**
     * The lazy gives back an untyped VerificationViewModel, and this cast restores the generic
     * types the factory was built with.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getViewModel() = viewModelLazy.value as VerificationViewModel<EmptyResult, GrantResponse>
}
