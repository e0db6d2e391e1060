/*
 * Wallet settings screen. It inflates the settings layout, sets the colours of the status bar and
 * toolbar, sends taps on the passcode entry to ModifyPasscodeClickListener, and shows a biometrics
 * switch. The switch state comes from a BiometricSession and goes into viewModel.biometricEnabled,
 * and an observer copies it onto the switch. Taps on the switch go to
 * BiometricSwitchClickListener, and activityLauncher sends its results to EnrolmentResultCallback.
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.BiometricResult
import app.wallet.ui.BiometricSession
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.StatusBarThemeUtil
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.ViewModelFactoryProvider

class SettingsFragment2 : Fragment() {

    /**
     * Created lazily on first access, with its store supplied by FragmentViewModelStoreProvider
     * and its factory by ViewModelFactoryProvider.
     */
    internal val viewModel: WalletActivityViewModel by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )

    /**
     * Registered as the fragment is constructed, because the result API requires registration
     * before the fragment is started.
     */
    internal val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        // Back from the enrolment settings the user turns the switch on again.
        EnrolmentResultCallback
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(IdRes2.settings_toolbar)
        StatusBarThemeUtil.postStatusBarTheme(
            ContextCompat.getColor(requireContext(), ColorRes.black_100),
            true,
            viewModel.statusBarTheme
        )

        toolbar.setNavigationButton(
            iconId = DrawableRes2.icon_common_back,
            iconTint = requireContext().getColor(ColorRes.black_900)
        ) {
            // Goes back through the dispatcher so that any registered back callbacks run before
            // the activity handles the back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(requireContext().getString(StringIds.settings_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorRes.black_900))

        view.findViewById<TextView>(IdRes2.modify_passcode_entry).setOnClickListener(
            ModifyPasscodeClickListener(this)
        )

        view.findViewById<View>(IdRes2.biometrics_entry).let {
            val switch = view.findViewById<SwitchCompat>(IdRes2.biometrics_entry_switch)
            val activity = requireActivity()
            // The session is keyed by the current user's uuid; when there is no current user,
            // orEmpty passes an empty string in place of null.
            val biometricHelper: BiometricSession = BiometricHelper.create(activity, viewModel.currentUser()?.uuid.orEmpty())
            // The LiveData gets its value before it is observed, so the observer's first call
            // already sets the switch to the stored state.
            viewModel.biometricEnabled.value = biometricHelper.isEnabled()
            viewModel.biometricEnabled.observe(viewLifecycleOwner, BiometricSwitchLambda(switch))

            // Only DeviceNotSupported hides the entry. Any other status shows it and attaches the
            // click handler, so an unsupported device never gets a handler.
            when (biometricHelper.manager.status()) {
                BiometricResult.DeviceNotSupported -> {
                    it.visibility = View.GONE
                }
                else -> {
                    it.visibility = View.VISIBLE
                    switch.setOnClickListener(BiometricSwitchClickListener(this, it))
                }
            }
        }
    }

    class HideViewLambda(private val view: View) : () -> Unit {
        override fun invoke() {
            view.visibility = View.GONE
        }
    }

    /**
     * A null value is skipped and leaves the switch as it was.
     */
    class BiometricSwitchLambda(private val switch: SwitchCompat) : (Boolean?) -> Unit {
        override fun invoke(it: Boolean?) {
            it?.also {
                switch.isChecked = it
            }
        }
    }
}
