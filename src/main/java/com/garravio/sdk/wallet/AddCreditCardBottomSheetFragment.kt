/*
 * Shows a bottom sheet of add-card choices and turns the user's pick into either the add-card
 * screen or an error dialog. It pairs the activity-scoped wallet view model, which holds settings,
 * theme, token and user, with the sheet's own card view model, built from that wallet model's
 * repo, token and current user. Settings become the card list, and the theme becomes
 * `screenState`, which colours both the Compose screen and the progress bar. A message from the
 * card model opens `AddCreditCardFragment` and closes the sheet, while a result from it opens an
 * error dialog.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.wallet.ui.AddCardEntry
import app.wallet.ui.AddCreditCardBottomSheetScreen
import app.wallet.ui.CardSheetFactory
import app.wallet.ui.ColorRes
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import walletui.PaymentResult
import app.wallet.ui.StatusBarThemeUtil
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.TransitionMode
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.WalletViewModel
import app.wallet.ui.navigateToWithDefaults
import app.wallet.ui.showErrorDialog
import dialog.DialogShower

class AddCreditCardBottomSheetFragment : BottomSheetDialogFragment() {
    private val viewModel by
            createViewModelLazy(
                    WalletActivityViewModel::class,
                    FragmentViewModelStoreProvider(this),
                    factoryProducer = ViewModelFactoryProvider(this)
            )

    private val cardViewModel by
            viewModels<WalletViewModel> {
                // The factory runs only on the first read of `cardViewModel`, in `onViewCreated`.
                // A null token is passed as an empty string, and a null current user throws at
                // that point.
                CardSheetFactory(viewModel.repo, viewModel.token.orEmpty(), viewModel.currentUser()!!)
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.bottom_sheet_add_credit_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet's calls rotate the access token: the wallet's next calls send the new one.
        observeTokenState(cardViewModel) { viewModel.updateToken(it) }
        val progressBar = view.findViewById<ProgressBar>(IdRes2.bottom_sheet_progressbar)
        // 获取 ComposeView
        val composeView = view.findViewById<ComposeView>(IdRes2.bottom_sheet_compose)
        // The composition is disposed with the fragment's view lifecycle, not when the view
        // detaches, so it does not outlive `onDestroyView`.
        composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // `PaymentResult()` and the empty list are what the screen shows until each LiveData
            // holds a value.
            val result by cardViewModel.screenState.observeAsState(PaymentResult())
            val creditCardItems by cardViewModel.cardItems.observeAsState(listOf())
            AddCreditCardBottomSheetScreen(result, creditCardItems, CardCallback(cardViewModel), DismissReference(this))
        }

        StatusBarThemeUtil.postStatusBarTheme(
                ContextCompat.getColor(requireContext(), ColorRes.black_100),
                true,
                viewModel.statusBarTheme
        )
        viewModel.themeData.observe(viewLifecycleOwner) {
            // `Color.parseColor` throws `IllegalArgumentException` on a colour string it cannot
            // parse. The parsed colours replace `screenState`, which both the Compose screen and
            // the progress-bar observer below read.
            it?.also { theme ->
                cardViewModel.screenState.value = PaymentResult(
                        Color.parseColor(theme.color.primaryColor),
                        Color.parseColor(theme.color.primaryTextColor),
                        Color.parseColor(theme.color.secondaryColor)
                )
            }
        }
        cardViewModel.screenState.observe(viewLifecycleOwner) {
            it?.also { theme ->
                progressBar.indeterminateTintList = ColorStateList.valueOf(theme.primaryColor)
            }
        }
        viewModel.settingsState.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Without a payment-method setting, the card list is left as it was.
            val paymentMethodsSetting =
                    it.paymentMethodSetting ?: return@observe
            val defaultCard: String = getString(StringIds.add_default_credit_card)
            // Provider entries keep the setting's order and the default card is always appended
            // last. For example, two providers give three entries with the default at index 2, and
            // no providers give only the default entry.
            val preparedArray =
                    paymentMethodsSetting.extraCardBindProviders
                            .map { item ->
                                AddCardEntry(item.buttonDisplayedName, item.provider, item.payType)
                            }
                            .toMutableList<AddCardEntry>()
                            .also { list ->
                                list.add(AddCardEntry(defaultCard, "Default", "CreditCard"))
                            }
            cardViewModel.cardItems.value = preparedArray
        }
        // A non-null message is passed to `AddCreditCardFragment` as `param3`. Navigation runs
        // before `dismiss()` because `requireActivity()` needs the sheet to be attached.
        cardViewModel.messageData.observe(viewLifecycleOwner) {
            it?.also {
                requireActivity().navigateToWithDefaults(
                        AddCreditCardFragment(),
                        Bundle().apply { putString("param3", it) },
                        TransitionMode.AddStack
                )
                dismiss()
            }
        }

        cardViewModel.isLoading.observe(viewLifecycleOwner) {
            // A null loading value leaves the visibility as it is.
            it?.also { loading -> progressBar.visibility = if (loading) View.VISIBLE else View.GONE }
        }

        cardViewModel.resultData.observe(viewLifecycleOwner) {
            it?.also { err ->
                val errorData: Pair<String, (androidx.fragment.app.FragmentActivity) -> Unit> =
                        when (err) {
                            WalletErrorType.MethodNotSupported -> {
                                // The button action runs `DismissReference` for this sheet and
                                // ignores the activity it is given.
                                Pair(
                                        getString(StringIds.dialog_desc_method_unsupported),
                                        { DismissReference(this).invoke() }
                                )
                            }
                            WalletErrorType.SystemFatalError -> {
                                Pair(
                                        getString(StringIds.error_dialog_system_description),
                                        SystemErrorHandler(this)
                                )
                            }
                        }

                requireActivity().showErrorDialog(
                        description = errorData.first,
                        onClick = errorData.second
                )
            }
        }
    }

    companion object {
        /** Shows the sheet as the wallet's other add-card entries do, under "add.credit.card". */
        fun show(fragment: Fragment) {
            DialogShower.show(AddCreditCardBottomSheetFragment(), fragment.requireActivity().supportFragmentManager, "add.credit.card")
        }
    }
}
