/*
 * Hosts the wallet flow, with a view model built from the launch intent, SDK config and payment
 * URL history deciding which screen or dialog comes up. onCreate either restores token and user
 * from saved state or starts the wallet, then observes state, verification status, errors,
 * results, progress, brightness and status bar. Errors show a dialog whose button passes a
 * DialogMessage to finishWithResult; results and a back press at the bottom of the stack pass
 * theirs directly. The locale is set as an override configuration while the base context is
 * attached.
 */
package com.garravio.sdk.wallet

import com.torlanix.R

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import dialog.DialogShower
import kotlinx.coroutines.launch
import locale.LocaleProvider
import repository.PaymentUrlHistoryRepository
import app.wallet.ui.TransitionMode
import ui.VerificationStatus
import app.wallet.ui.VerifyDialogViewModelFactory
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToWithDefaults
import app.wallet.ui.showErrorDialog
import java.util.Locale

class WalletActivity : AppCompatActivity() {

    /** The user's state the screens were last built for. */
    private var previousState: ViewStateObservable? = null

    /**
     * Lazy: the factory runs when onCreate first touches viewModel. After a configuration change
     * the stored view model is returned and the factory is not called again.
     */
    private val viewModel by viewModels<WalletActivityViewModel> {
        VerifyDialogViewModelFactory(
            parseWalletIntent(intent),
            buildSdkConfig(),
            PaymentUrlHistoryRepository(this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored activity takes token and user back from the bundle and does not call
        // startWallet again.
        if (savedInstanceState != null) {
            val savedToken = savedInstanceState.getString(SAVED_ACCESS_TOKEN)
            val savedUser = savedInstanceState.getString(SAVED_USER)

            // onSaveInstanceState를 거치면 token, user 둘 다 세팅되어있음.
            // 잘못된 value, null pointer 방어로직.
            if (savedToken == null || savedUser == null) {
                showError(DialogMessage.SystemError)
            } else {
                viewModel.token = savedToken
                // The user travels as JSON through the same adapter that wrote it; fromJson gives
                // null for a JSON null.
                viewModel.user = WalletActivityViewModel.userJsonAdapter().fromJson(savedUser)
            }
        } else {
            val isFirstLaunch = viewModel.flow.isFirstLaunch
            // Runs in the view model's scope, so recreating this activity does not cancel the
            // start; clearing the view model does.
            viewModel.viewModelScope.launch {
                viewModel.startWallet(isFirstLaunch)
            }
        }

        // statusBarColor, set by the status bar observer below, only takes effect while the window
        // draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setContentView(R.layout.activity_wallet)
        val progressBar = findViewById<ProgressBar>(R.id.progressbar)

        // Each state picks one screen, navigates to it with PopStackAndAdd and paints the content
        // container; null states or states without a view state are skipped.
        viewModel.uiState.observe(this, FunctionObserver { state ->
            if (state == null) return@FunctionObserver
            val mainState = state.viewState ?: return@FunctionObserver
            val walletTheme = state.theme

            val hex = walletTheme?.color?.hex
            // A theme hex such as "#1A2B3C" is parsed directly; with no theme, colour or hex,
            // black_800 is used.
            val bgColor = if (hex != null) {
                Color.parseColor(hex)
            } else {
                ContextCompat.getColor(this, R.color.black_800)
            }

            // Any view state not matched below shows the error dialog and finishes with
            // IllegalUser once its button is clicked.
            when (mainState) {
                ViewStateObservable.Active -> {
                    // Check mode builds no screen, so nothing is navigated and the background is
                    // left as it was. A user just activated first sees the activation success page,
                    // which leads on to the mode's screen.
                    val fragment = if (previousState == ViewStateObservable.ActivationRequired) ActivateSuccessFragment() else when (viewModel.flow.mode) {
                        VerifyMode.Manage -> ActivateScreen()
                        VerifyMode.Settings -> SettingsFragment2()
                        VerifyMode.ConfirmToPay -> CardsScreen()
                        VerifyMode.StoredValue -> StoredValueScreen().apply {
                            val storedValueBundle = Bundle().apply {
                                // The id and its type are copied from the launch intent extras
                                // into a nested bundle; a missing extra is stored as null.
                                putString("stored.value.stored.value.id", intent.extras?.getString("storedValueId"))
                                putString(
                                    "stored.value.stored.value.id.type",
                                    intent.extras?.getString("storedValueIdType")
                                )
                            }
                            arguments = Bundle().apply {
                                putString("passcode.destination", "StoredValue")
                                putBundle("passcode.destination.bundle", storedValueBundle)
                            }
                        }

                        VerifyMode.PayOffline -> StoredValueScreen().apply {
                            arguments = Bundle().apply {
                                putString("passcode.destination", "PayOffline")
                            }
                        }

                        VerifyMode.Check -> null
                    }
                    if (fragment != null) {
                        // The fragment's own arguments, set above for the stored-value modes,
                        // become the navigation bundle; fragments without arguments get an empty
                        // one.
                        navigateToWithDefaults(
                            fragment,
                            fragment.arguments ?: Bundle(),
                            TransitionMode.PopStackAndAdd
                        )
                        findViewById<View>(R.id.content_fragment).background =
                            ColorDrawable(bgColor)
                    }
                }

                ViewStateObservable.VerificationRequired -> {
                    // A verified user goes straight to passcode setup; otherwise the verify dialog
                    // opens and its listener reports back to this activity.
                    if (viewModel.flow.isVerified) {
                        navigateToWithDefaults(PasscodeSetFragment(), transitionMode = TransitionMode.PopStackAndAdd)
                        findViewById<View>(R.id.content_fragment).background =
                            ColorDrawable(bgColor)
                    } else {
                        val verifyDialog = WalletDialogFragment()
                        verifyDialog.setListener(VerifyDialogListener(this))
                        DialogShower.show(verifyDialog, supportFragmentManager, "wallet.verify")
                    }
                }

                ViewStateObservable.ActivationRequired -> {
                    val fragment = if (viewModel.flow.isVerified) {
                        PasscodeSetFragment()
                    } else {
                        ActivateScreen()
                    }
                    navigateToWithDefaults(fragment, transitionMode = TransitionMode.PopStackAndAdd)
                    findViewById<View>(R.id.content_fragment).background =
                        ColorDrawable(bgColor)
                }

                ViewStateObservable.Restricted -> {
                    navigateToWithDefaults(RestrictedScreen(), transitionMode = TransitionMode.PopStackAndAdd)
                    findViewById<View>(R.id.content_fragment).background =
                        ColorDrawable(bgColor)
                }

                else -> showError(DialogMessage.IllegalUser)
            }
            // Stored after handling, so ActivationRequired followed by Active shows
            // ActivateSuccessFragment, while Active followed by Active shows the mode's screen.
            previousState = mainState
        })

        // Null statuses are skipped and statuses other than the two handled are ignored.
        viewModel.verificationStatus.observe(this, FunctionObserver { status ->
            when (status ?: return@FunctionObserver) {
                VerificationStatus.LoginVerificationRequired -> {
                    val verificationDialog = VerificationDialogFragment()
                    verificationDialog.setListener(VerificationDialogListener(this))
                    DialogShower.show(verificationDialog, supportFragmentManager, "wallet.verify")
                }

                VerificationStatus.SystemError -> {
                    showError(DialogMessage.SystemError)
                }

                else -> { /* do nothing */
                }
            }
        })

        viewModel.errorCode.observe(this, FunctionObserver {
            if (it != null) {
                // The error code is matched to a DialogMessage by its name, which becomes the
                // result once the error dialog's button is clicked.
                showError(DialogMessage.fromName(it.name))
            }
        })

        viewModel.dialogMessage.observe(this, FunctionObserver {
            if (it != null) {
                // A non-null dialog message is the flow's result and goes to finishWithResult with
                // no dialog.
                finishWithResult(it)
            }
        })

        viewModel.progressVisible.observe(this, FunctionObserver(ProgressBarObserver(progressBar)))

        viewModel.brightness.observe(this, FunctionObserver {
            if (it != null) {
                // Assigning the params back to attributes is what applies the new
                // screenBrightness, which runs from 0 to 1, with a negative value meaning the
                // user's preference.
                window?.apply {
                    attributes?.let { params ->
                        params.screenBrightness = it
                        attributes = params
                    }
                }
            }
        })

        viewModel.statusBar.observe(this, FunctionObserver {
            if (it != null) {
                // isLight asks for a light status bar appearance, which draws dark icons.
                window.statusBarColor = it.colorInt
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightStatusBars = it.isLight
            }
        })
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Saves what onCreate restores: the access token and the current user serialized with the
        // view model's user adapter.
        outState.putString(SAVED_ACCESS_TOKEN, viewModel.accessToken())
        outState.putString(SAVED_USER, WalletActivityViewModel.userJsonAdapter().toJson(viewModel.currentUser()))
        super.onSaveInstanceState(outState)
    }

    /**
     * Added in each onStart and removed in onStop, so at most one such callback is registered at a
     * time.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onStop() {
        backCallback?.remove()
        backCallback = null
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        backCallback = onBackPressedDispatcher.addCallback {
            // With one back stack entry or none, back ends the flow with Cancel. Otherwise the
            // callback turns itself off for one dispatch so back reaches the next handler, then
            // turns on again.
            if (supportFragmentManager.backStackEntryCount <= 1) {
                finishWithResult(DialogMessage.Cancel)
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    /**
     * Always shows the system-error description; the given message is only the result passed on
     * when the button is clicked.
     */
    private fun showError(dialogMessage: DialogMessage) {
        showErrorDialog(
            description = getString(R.string.error_dialog_system_description),
            onClick = {
                finishWithResult(dialogMessage)
            },
        )
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Runs from attachBaseContext before the base context is set, so the locale is read
        // through the saved new base, falling back to this activity; only language and country are
        // copied.
        val locale = LocaleProvider(context = localeContext ?: this).currentLocale()
        overrideConfiguration?.setLocale(
            Locale(
                locale.languageCode,
                locale.countryCode,
            )
        )

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context?) {
        // AppCompat reads the resources while the base context is attached, after which no override
        // can be applied: the locale goes on first, read through the new base context, on a copy of
        // its configuration. A null base context passes null here, and setLocale is then skipped.
        localeContext = newBase
        applyOverrideConfiguration(newBase?.resources?.configuration?.let(::Configuration))
        super.attachBaseContext(newBase)
    }

    private var localeContext: Context? = null

    companion object {
        private const val SAVED_ACCESS_TOKEN = "savedAccessIdentifier"
        private const val SAVED_USER = "savedUserIdentifier"

        internal const val DEFAULT_CODE = 0
    }
}
