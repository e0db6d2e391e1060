/*
 * Runs the pay-offline screen: a Compose page drawn from PayOfflineViewModel's view state, barcode
 * bitmap and message, while other LiveData of the view model drive the progress bar, dialogs and
 * navigation. The view model starts with the grant from the arguments as its orderId. When a
 * request is reported invalid, pending work is cancelled and the view state reset before
 * PasscodeNavigationHandler runs. The gate's fragment result later brings back a token and grant
 * and repeats the confirmation. Theme colours from the session tint the page, toolbar and progress
 * bar. The private composables below only draw state and forward clicks.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.AddCardOrPayNavigation
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.ErrorDialogHandler2
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.IndexedCallback
import app.wallet.ui.IndexedCallbackInvoker
import app.wallet.ui.LayoutRes
import app.wallet.ui.PasscodeNavigationHandler
import app.wallet.ui.OpenDetailFragmentLambda
import app.wallet.ui.PayOfflineViewState
import app.wallet.ui.SelectCreditCardAction
import app.wallet.ui.StoredValueClickHandler
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.WalletColorApplier
import app.wallet.ui.finishWithResult
import app.wallet.ui.showErrorDialog
import com.garravio.sdk.wallet.data.paytype.PayType
import com.garravio.sdk.wallet.view.SimpleToolBar
import dialog.DialogShower
import app.wallet.ui.WalletRedirect
import app.wallet.ui.navigateToWithDefaults
import app.wallet.ui.BannerState as StringIds

/**
 * The pay-offline screen: the user's credit cards or stored-value cards, a pay code for the picked
 * one shown as a QR code and a barcode with its countdown, and the payment's outcome once a store
 * has scanned the code. Pay codes are asked for under the passcode's grant (argument
 * "passcode.grant"); without one, or once it is spent, the passcode gate is asked again.
 */
class PayOfflineFragment : Fragment() {
    val activityViewModel = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * The initializer reads the session once, at creation: the repository, the access token or an
     * empty string, the current user or an empty WalletUser, and the payment URL history.
     */
    val viewModel: PayOfflineViewModel by viewModels {
        viewModelFactory {
            initializer {
                val session = activityViewModel.value
                PayOfflineViewModel(session.repo, session.accessToken().orEmpty(), session.currentUser() ?: WalletUser(), session.paymentUrlHistoryRepository)
                    .apply { orderId = arguments?.getString("passcode.grant")?.takeIf { it.isNotEmpty() } }
            }
        }
    }

    /**
     * The result listener is registered against the fragment itself, not its view, so it stays in
     * place across view recreation. It ignores results whose destination is not PayOfflineRefresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gate asked for by an invalid request hands its grant back here.
        parentFragmentManager.setFragmentResultListener("passcode.destination", this) { _, result ->
            if (result.getString("passcode.destination") != Destination.PayOfflineRefresh.name) return@setFragmentResultListener
            // The token is refreshed before the grant is replaced, so the repeated confirmation
            // uses both. An empty grant is stored as null, the same way as the argument at
            // creation.
            activityViewModel.value.accessToken()?.let { viewModel.updateToken(it) }
            viewModel.orderId = result.getString("passcode.grant")?.takeIf { it.isNotEmpty() }
            viewModel.confirmSelection()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.fragment_pay_offline, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeTokenState(viewModel) { activityViewModel.value.updateToken(it) }
        // The callbacks are created once per view, outside setContent, so recomposition reuses the
        // same instances.
        val selectPayType = SelectPayTypeFunction(viewModel)
        val refresh = RefreshPayCodeAction(viewModel)
        view.findViewById<ComposeView>(IdRes2.pay_offline_compose).setContent {
            val state by viewModel.viewState.observeAsState()
            val barcode by viewModel.qrCodeBitmap.observeAsState()
            val message by viewModel.message.observeAsState()
            // Until viewState emits, initialState is drawn, so the page always has a state to
            // render.
            PayOfflinePage(state ?: viewModel.initialState, barcode, message, selectPayType, SelectCreditCardAction(this), refresh, FinishWithRedirectReference(this))
        }
        val progress = view.findViewById<ProgressBar>(IdRes2.pay_offline_progressbar)
        val toolBar = view.findViewById<SimpleToolBar>(IdRes2.pay_offline_toolbar)
        toolBar.setNavigationButton(DrawableRes2.icon_common_back, ContextCompat.getColor(requireContext(), ColorRes.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The page, toolbar and progress bar are recoloured whenever the session's theme data
        // changes.
        activityViewModel.value.themeData.observe(viewLifecycleOwner, WalletColorApplier(this, view.findViewById(IdRes2.pay_offline_page), toolBar, progress))
        // Only an explicit true shows the progress bar; false and null both hide it.
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.invalidRequestData.observe(viewLifecycleOwner) { invalid ->
            // No code is asked for while the gate is open, so the gate's call gets the live token.
            if (invalid == true) {
                viewModel.cancelPendingJob()
                viewModel.resetViewState()
            }
            // The handler receives every value, not only true, and decides itself what false or
            // null lead to.
            PasscodeNavigationHandler(this).invoke(invalid)
        }
        viewModel.errorTypeData.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            // Cleared before the dialog opens, so the same error is not shown again when the
            // observer is re-attached.
            viewModel.errorType.value = null
            ErrorDialogHandler2(this).invoke(error)
        }
        viewModel.addCreditCardData.observe(viewLifecycleOwner, AddCardOrPayNavigation(this))
        // A card's instalments open its detail page.
        viewModel.selectedInstalment.observe(viewLifecycleOwner, OpenDetailFragmentLambda(this))
        // A stored value's top-up goes through the passcode gate to the stored-value screen.
        viewModel.selectedStoredCard.observe(viewLifecycleOwner, StoredValueClickHandler(this))
        // The payment's outcome: the success dialog, the payment URL's page or the fail dialog.
        viewModel.payEventData.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            viewModel.clearSelections.value = null
            O2oStoreDetailGalleryBinding(this).invoke(event)
        }
    }

    companion object {
        /**
         * Gives code outside the fragment access to its view model through the fragment instance.
         */
        fun viewModelOf(fragment: PayOfflineFragment): PayOfflineViewModel = fragment.viewModel
    }
}

/**
 * Draws one scrolling, padded column: title, optional message, the two pay-type tabs, the list for
 * the current type, then the codes, transaction id, countdown and link rows. The credit-card tab
 * calls onCreditCard, while the stored-value tab calls onPayType with StoredValue.
 */
@Composable
private fun PayOfflinePage(state: PayOfflineViewState, barcode: ImageBitmap?, message: String?, onPayType: (PayType) -> Unit, onCreditCard: () -> Unit, onRefresh: () -> Unit, onRedirect: (WalletRedirect) -> Unit) {
    Column(Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(StringIds.pay_offline_title), color = Color.Black)
        // An empty message is treated the same as no message.
        message?.takeIf { it.isNotEmpty() }?.let { Text(it, Modifier.padding(top = 8.dp), color = Color(0xFF616161)) }
        Row(Modifier.padding(vertical = 12.dp)) {
            PayTypeTab(stringResource(StringIds.pay_offline_type_credit_card), state.payType == PayType.CreditCard, onCreditCard)
            PayTypeTab(stringResource(StringIds.pay_offline_type_stored_value), state.payType == PayType.StoredValue) { onPayType(PayType.StoredValue) }
        }
        when (state.payType) {
            PayType.CreditCard -> {
                val cards = state.creditCard?.cards.orEmpty()
                // The notice and add-card link show only when the card list is present and empty.
                // With no creditCard data, neither they nor any card rows appear.
                if (state.creditCard?.cards?.isEmpty() == true) {
                    Text(stringResource(StringIds.pay_offline_no_credit_card), color = Color.Black)
                    Text(stringResource(StringIds.pay_offline_add_credit_card), Modifier.clickable { state.creditCard.onAddCardClick() }.padding(vertical = 8.dp), color = Color(0xFF1976D2))
                }
                cards.forEachIndexed { index, card ->
                    val label = "${card.bank} ${card.firstHalf.take(4)} **** **** ${card.secondHalf}" + if (card.isExpired) " (${stringResource(StringIds.credit_card_expired)})" else ""
                    // The label shows the bank, the first four characters of firstHalf and then
                    // secondHalf, for example "1234 **** **** 5678", plus an expired note.
                    // state.creditCard is non-null here, because cards is non-empty only when it
                    // is.
                    CardRow(label, index == state.creditCard?.currentCardIndex, IndexedCallbackInvoker(state.creditCard!!, index))
                    // The instalment link appears only under the selected card, and not when that
                    // card has expired.
                    if (index == state.creditCard.currentCardIndex && !card.isExpired) {
                        Text(stringResource(StringIds.pay_offline_instalment_entry), Modifier.clickable { state.creditCard.onInstalmentClick(card.uuid) }.padding(start = 24.dp, bottom = 8.dp), color = Color(0xFF1976D2))
                    }
                }
            }
            // Without stored-value data, nothing is drawn for this tab.
            PayType.StoredValue -> state.storedValue?.let { stored ->
                stored.cards.orEmpty().forEachIndexed { index, card ->
                    CardRow("${card.cardNumber}  ${stringResource(StringIds.pay_offline_stored_value_amount, card.balance)}", index == stored.currentCardIndex, IndexedCallback(stored, index))
                    // The top-up entry appears under the selected stored-value card only and
                    // passes that card to onEntryClick.
                    if (index == stored.currentCardIndex) {
                        Text(stringResource(StringIds.stored_value_action), Modifier.clickable { stored.onEntryClick(card) }.padding(start = 24.dp, bottom = 8.dp), color = Color(0xFF1976D2))
                    }
                }
            }
        }
        // The QR code comes from the view state, while the barcode comes from its own LiveData, so
        // either can appear without the other.
        state.qrCodeBitmap?.let { Image(it, null, Modifier.padding(top = 16.dp).size(200.dp)) }
        barcode?.let { Image(it, null, Modifier.padding(top = 8.dp).fillMaxWidth().height(72.dp)) }
        state.transactionId?.takeIf { it.isNotEmpty() }?.let { Text(it, Modifier.padding(top = 8.dp), color = Color.Black) }
        // The countdown appears only when the state asks for it and also has text to display.
        if (state.shouldShowCountdownTimer) state.countdownDisplay?.let { Text(it, color = Color(0xFFD32F2F)) }
        // The refresh link is drawn for both pay types.
        Text(stringResource(StringIds.pay_offline_refresh_code), Modifier.padding(top = 16.dp).clickable(onClick = onRefresh), color = Color(0xFF1976D2))
        // The shop app's pages a store purchase may want: coupons, the e-invoice carrier.
        Text(stringResource(StringIds.pay_offline_coupon_entry), Modifier.padding(top = 16.dp).clickable { onRedirect(WalletRedirect.Coupon) }, color = Color(0xFF1976D2))
        Text(stringResource(StringIds.pay_offline_carrier_title), Modifier.padding(top = 8.dp).clickable { onRedirect(WalletRedirect.ECarrier) }, color = Color(0xFF1976D2))
    }
}

@Composable
private fun PayTypeTab(title: String, selected: Boolean, onClick: () -> Unit) {
    // Padding before background leaves an 8dp gap outside the coloured tab; padding after
    // clickable widens the tap area inside it.
    Text(
        title,
        Modifier.padding(end = 8.dp).background(if (selected) Color(0xFF1B5E20) else Color(0xFFE0E0E0)).clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Color.White else Color.Black,
    )
}

@Composable
private fun CardRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // The filled or hollow circle prefix is the only sign of selection, and the whole row width is
    // clickable.
    Text(
        (if (selected) "● " else "○ ") + label,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        color = Color.Black,
    )
}
