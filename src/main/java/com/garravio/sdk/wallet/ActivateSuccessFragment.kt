/*
 * Shows the page after a wallet activation succeeds and decides where the user goes next.
 * onCreateView binds the views and wires the toolbar close button to finish the activity with
 * DialogMessage.Cancel. The exit button, the back key and the card-added and stored-value
 * callbacks all go to navigateToNext. A ThemeApplier watches the view model's theme and recolors
 * the page, and onViewCreated adds a continue-to-pay button only for the PayOffline and
 * ConfirmToPay verify modes.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ConfirmPayAction
import app.wallet.ui.ContinueButtonPresenter
import app.wallet.ui.FragmentViewModelStoreProvider
import com.torlanix.R
import app.wallet.ui.ShowPayOfflineAction
import app.wallet.ui.StatusBarThemeUtil
import app.wallet.ui.TransitionMode
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToWithDefaults

/**
 * Activation success page.
 */
class ActivateSuccessFragment : Fragment() {
    private val viewModel: WalletActivityViewModel by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activate_success, container, false)

        val pageLayout = view.findViewById<View>(R.id.activate_success_page)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.activate_success_toolbar)
        val checkIcon = view.findViewById<ImageView>(R.id.check_icon)
        val titleText = view.findViewById<TextView>(R.id.activate_success_title)
        val descriptionText = view.findViewById<TextView>(R.id.activate_success_description)
        val creditEntry = view.findViewById<View>(R.id.credit_card_entry)
        val storedValueEntry = view.findViewById<View>(R.id.stored_value_entry)
        val exitButton = view.findViewById<TextView>(R.id.activate_success_exit)

        // Until a theme arrives, the status bar uses black_800; ThemeApplier later posts the
        // theme's primary color through the same call.
        StatusBarThemeUtil.postStatusBarTheme(
            ContextCompat.getColor(requireContext(), R.color.black_800),
            false,
            viewModel.statusBarTheme,
        )
        // Closing from the toolbar ends the whole activity with a Cancel result instead of moving
        // on within the wallet.
        toolbar.setNavigationButton(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            requireActivity().finishWithResult(DialogMessage.Cancel)
        }
        exitButton.setOnClickListener { navigateToNext() }
        creditEntry.setOnClickListener { AddCreditCardBottomSheetFragment.show(this) }
        storedValueEntry.setOnClickListener { AddStoredValueBottomSheetFragment.show(this) }

        // Bound to viewLifecycleOwner, so ThemeApplier stops getting theme updates once this view
        // is destroyed.
        viewModel.theme.observe(
            viewLifecycleOwner,
            Observer(ThemeApplier(this, pageLayout, toolbar, checkIcon, titleText, descriptionText)),
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back is intercepted so that it moves on to ActivateScreen, and the callback is removed
        // together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateToNext()
        }

        // These are registered before the verifyMode check, so the early return for other modes
        // does not skip them.
        listenForCardAdded { navigateToNext() }
        listenForStoredValue { navigateToNext() }

        // 由 verifyMode 决定"继续付款"入口
        val mode = viewModel.flow.verifyMode
        val showContinueButton = ContinueButtonPresenter(this)
        val text: String
        val action: () -> Unit
        // Both handled modes use the same continue_pay label and differ only in their action; any
        // other mode returns here, and no continue button is shown.
        when (mode) {
            VerifyMode.PayOffline -> {
                text = getString(R.string.activate_success_continue_pay)
                action = ShowPayOfflineAction(this)
            }
            VerifyMode.ConfirmToPay -> {
                text = getString(R.string.activate_success_continue_pay)
                action = ConfirmPayAction(this)
            }
            else -> return
        }
        showContinueButton(text, action)
    }

    /**
     * Exit, back and both add results end up here, while the toolbar close finishes the activity
     * instead.
     */
    private fun navigateToNext() {
        requireActivity().navigateToWithDefaults(ActivateScreen(), transitionMode = TransitionMode.Replace)
    }

    /**
     * Maps a theme onto the page: primary colors the status bar and the page and toolbar
     * backgrounds, and onPrimary tints the toolbar, the check icon and both texts.
     */
    private class ThemeApplier(
        private val fragment: ActivateSuccessFragment,
        private val rootView: View,
        private val toolBar: SimpleToolBar,
        private val checkIcon: ImageView,
        private val title: TextView,
        private val description: TextView,
    ) : Function1<ThemeData?, Unit> {
        override fun invoke(themeData: ThemeData?) {
            // A null theme leaves the current colors as they are, including the black_800 status
            // bar.
            themeData ?: return
            // Color.parseColor accepts forms such as #RRGGBB, so "#1A73E8" gives an opaque color;
            // a string it cannot parse throws IllegalArgumentException out of the observer.
            val bgColor = Color.parseColor(themeData.color.primary)
            StatusBarThemeUtil.postStatusBarTheme(bgColor, false, fragment.viewModel.statusBarTheme)
            rootView.background = ColorDrawable(bgColor)
            toolBar.background = ColorDrawable(bgColor)
            val textColor = Color.parseColor(themeData.color.onPrimary)
            toolBar.setTintColor(textColor)
            DrawableCompat.setTint(checkIcon.drawable, textColor)
            title.setTextColor(textColor)
            description.setTextColor(textColor)
        }
    }
}
