/*
 * Tops up a stored value and shows the outcome. A StoredValueViewModel, built from the session's
 * repo, token and user and the method uuid argument, holds the state. onViewCreated passes its
 * token, loading, progress, payment URL, errors and card-switch events into the session, the views
 * and the activity. It calls retry only on first creation, and then draws Compose content from
 * uiState, resultEvent and grantIncorrect. A successful result shows the amount, a failed one
 * shows a restart link, and otherwise TopUp offers the amounts for the chosen card. retry either
 * checks the transaction named in the arguments or starts a new top-up.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.ApplyWalletColorLambda
import app.wallet.ui.ColorRes
import app.wallet.ui.CreditCardAddObserver
import app.wallet.ui.DrawableRes2
import app.wallet.ui.CardSwitchDialogAction
import app.wallet.ui.SelectCreditCardAction2
import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.IdType
import app.wallet.ui.LayoutRes
import app.wallet.ui.LazyItemContent
import app.wallet.ui.LoadingStateUpdater
import app.wallet.ui.SettingsLoadedLambda
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.finishWithResult
import app.wallet.ui.showErrorDialog
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.BannerState as StringIds

/**
 * The stored-value screen, opened past the passcode gate: tops up the chosen stored value (argument
 * "stored.value.stored.value.method.uuid") by one of the shop's amounts, paid with a card, or checks the result
 * of a top-up whose payment page the wallet was left for (arguments "stored.value.stored.value.id" and its
 * ".type").
 */
class WalletFragment2 : Fragment(), RetryHost {
    /**
     * Resolved on first use; the stored-value factory and most observers read its value.
     */
    val activityViewModel = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * The factory runs once for this fragment's store, so the token and user are taken as they are
     * at that moment. A missing user becomes an empty WalletUser, and a missing method uuid is
     * passed as null.
     */
    val storedValueViewModel: StoredValueViewModel by viewModels {
        val session = activityViewModel.value
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = StoredValueViewModel(
                session.repo, session.accessToken().orEmpty(), session.currentUser() ?: WalletUser(),
                arguments?.getString("stored.value.stored.value.method.uuid"),
            ) as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.fragment_stored_value, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = storedValueViewModel
        // Sends each token the view model reports to the session.
        observeTokenState(viewModel) { activityViewModel.value.updateToken(it) }
        // Set on every view creation from the arguments; it is null when no grant was passed.
        viewModel.pendingPasscode = arguments?.getString("passcode.grant")
        activityViewModel.value.settingsState.observe(viewLifecycleOwner) { SettingsLoadedLambda(this).invoke(it) }
        val toolBar = view.findViewById<SimpleToolBar>(IdRes2.stored_value_toolbar)
        toolBar.setTitle(getString(StringIds.manage_stored_value_section_title))
        toolBar.setNavigationButton(DrawableRes2.icon_common_back, ContextCompat.getColor(requireContext(), ColorRes.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val progressBar = view.findViewById<ProgressBar>(IdRes2.stored_value_progressbar)
        activityViewModel.value.themeData.observe(viewLifecycleOwner, ApplyWalletColorLambda(this, toolBar, progressBar))
        viewModel.isLoading.observe(viewLifecycleOwner, LoadingStateUpdater(this))
        // Any progress above zero shows the bar; zero or less hides it.
        viewModel.progress.observe(viewLifecycleOwner) { progressBar.visibility = if (it > 0f) View.VISIBLE else View.GONE }
        // Each payment URL ends the activity with a Redirect result that carries that URL.
        viewModel.paymentUrl.observe(viewLifecycleOwner) { requireActivity().finishWithResult(DialogMessage.Redirect, it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            // Reset so each error opens one dialog. Only SystemFatalError also ends the activity
            // when the dialog is tapped; any other error just closes the dialog.
            viewModel.errorEvent.value = null
            requireActivity().showErrorDialog(description = getString(StringIds.error_dialog_system_description), onClick = {
                if (error == ErrorState.SystemFatalError) requireActivity().finishWithResult(DialogMessage.SystemError)
            })
        }
        viewModel.cardSwitchEvent.observe(viewLifecycleOwner, CardSwitchDialogAction(this))
        // Starts only on first creation. After a recreation, the view model from the same store
        // keeps its state and is not started again.
        if (savedInstanceState == null) retry()
        view.findViewById<ComposeView>(IdRes2.stored_value_compose).setContent {
            val state by viewModel.uiState.observeAsState()
            val result by viewModel.resultEvent.observeAsState()
            // Starts as false, so the wrong-grant line stays hidden until the view model reports
            // otherwise.
            val wrongGrant by viewModel.grantIncorrect.observeAsState(false)
            Column(Modifier.fillMaxSize().background(Color.White).padding(24.dp)) {
                val card = state?.currentCard
                // The stored-value card line appears only when the state has a current card, and
                // tapping it selects the StoredValue pay type.
                if (card != null) Text(stringResource(StringIds.stored_value_card_number, card.cardNumber) + "  " + card.balance.displayString, Modifier.clickable { viewModel.selectPayType(PayType.StoredValue) }, color = Color.Black)
                // Success shows the top-up amount, Failed shows a restart link, and any other
                // value, null included, shows the top-up form.
                when (val r = result) {
                    is ViewEvent.Success -> {
                        Text(stringResource(StringIds.stored_value_success), color = Color.Black)
                        Text(stringResource(StringIds.stored_value_success_balance, r.amount), color = Color.Black)
                    }
                    ViewEvent.Failed -> Text(stringResource(StringIds.stored_value_restart), Modifier.clickable(onClick = RetryAction(this@WalletFragment2)), color = Color(0xFFD32F2F))
                    else -> TopUp(viewModel, state, wrongGrant)
                }
            }
        }
    }

    /** Checks the top-up's result again where its payment page was left, else starts the top-up anew. */
    override fun retry() {
        val viewModel = storedValueViewModel
        // Resetting the result makes the content show the top-up form again until a new result
        // arrives.
        viewModel.resultEvent.value = null
        val checkId = arguments?.getString("stored.value.stored.value.id")
        if (checkId != null) {
            // A missing or unknown type argument falls back to WalletTransactionId.
            val type = IdType.entries.firstOrNull { it.name == arguments?.getString("stored.value.stored.value.id.type") } ?: IdType.WalletTransactionId
            viewModel.checkTransaction(checkId, type)
        } else {
            // With no transaction to check, a top-up starts as a non-online payment.
            viewModel.start(onlinePayment = false)
        }
    }

    @androidx.compose.runtime.Composable
    private fun TopUp(viewModel: StoredValueViewModel, state: app.wallet.ui.StoredValueState?, wrongGrant: Boolean) {
        // Draws nothing until the state holds an online part.
        val online = state?.onlineState ?: return
        val picked by viewModel.creditCardIndex.observeAsState()
        // The card is the picked index if it lies in range, otherwise the default card, otherwise
        // the first card. For example, index 5 with two cards gives null from getOrNull, so the
        // default card is used; with no cards the result is null.
        val card = picked?.let { online.creditCards.getOrNull(it) } ?: online.creditCards.firstOrNull { it.isDefault } ?: online.creditCards.firstOrNull()
        // Shows the minimum and maximum amounts; a missing bound is shown as empty text.
        Text(stringResource(StringIds.stored_amount_title) + "  " + online.minAmount?.displayString.orEmpty() + " – " + online.maxAmount?.displayString.orEmpty(), color = Color.Black)
        if (wrongGrant) Text(stringResource(StringIds.error_dialog_passcode_incorrect), color = Color(0xFFD32F2F))
        // With no card, the form offers only the add-card link and returns before any amounts are
        // listed.
        if (card == null) {
            Text(stringResource(StringIds.stored_online_empty_credit_card), color = Color.Black)
            Text(stringResource(StringIds.pay_offline_add_credit_card), Modifier.padding(top = 12.dp).clickable { CreditCardAddObserver(this@WalletFragment2).invoke(true) }, color = Color(0xFF1976D2))
            return
        }
        // A credit card shows its last four digits masked; any other pay type shows its uuid.
        Text(stringResource(StringIds.stored_value_online_method) + "  " + ((card.payTypeData as? CreditCardPayTypeData)?.lastFour?.let { "**** $it" } ?: card.uuid), Modifier.clickable(onClick = SelectCreditCardAction2(this)), color = Color.Black)
        // Each amount option confirms a top-up of that amount with the card chosen above.
        val amounts = LazyItemContent(online.amountOptions) { option -> viewModel.confirm(card.uuid, option.amount) }
        LazyColumn { items(online.amountOptions.size) { index -> amounts(this, index) } }
    }
}
