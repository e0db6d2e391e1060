/*
 * Shows a pending payment and pays for it. The page is a toolbar plus a Compose view that draws
 * from ConfirmToPayViewModel. The payment is loaded once from the payment URL's code. The pay
 * button checks the grant's deadline, and a true notTimedOut opens the passcode gate. The gate's
 * fragment result carries the grant that pay sends. The payEvent and result LiveData then show the
 * success view, show an error dialog, or end the activity through finishWithResult with a
 * DialogMessage. The wallet view model in session lends its repo, token, user and loading flag,
 * and gets back each rotated token.
 */
package com.garravio.sdk.wallet

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.ColorRes
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.DrawableRes2
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransitionMode
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToWithDefaults
import app.wallet.ui.showErrorDialog
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.BannerState as StringIds

/**
 * The confirm-to-pay screen: the pending payment of the payment URL's code, the methods that can
 * pay it (a chosen card's instalments too), and paying with the default one under the passcode.
 */
class CardsScreen : Fragment() {
    /**
     * The wallet view model from the store FragmentViewModelStoreProvider gives. The screen's view
     * model is built from it, and rotated tokens and the loading flag are written back to it.
     */
    private val session = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    /**
     * Built on first access, so session.value is read then. The token and user are taken once at
     * that point, which is why later tokens reach it only through updateToken.
     */
    val viewModel by viewModels<ConfirmToPayViewModel> {
        viewModelFactory {
            // A missing token becomes an empty string, and a missing user becomes a blank
            // WalletUser, so construction never fails on a signed-out session.
            initializer { session.value.let { ConfirmToPayViewModel(it.repo, it.accessToken().orEmpty(), it.currentUser() ?: WalletUser()) } }
        }
    }

    /** The pending payment's code: the payment URL's "code". */
    private val code: String
        get() = requireActivity().intent.getStringExtra("paymentUrl")?.let { Uri.parse(it).getQueryParameter("code") }.orEmpty()

    /**
     * The page is built in code rather than inflated: a vertical white LinearLayout holds the
     * toolbar above the Compose content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(android.graphics.Color.WHITE) }
        val toolBar = SimpleToolBar(context)
        toolBar.setTitle(getString(StringIds.confirm_to_pay_title))
        toolBar.setNavigationButton(DrawableRes2.icon_common_close, ContextCompat.getColor(context, ColorRes.black_900)) {
            // Closing the toolbar ends the wallet with Cancel and no redirect.
            requireActivity().finishWithResult(DialogMessage.Cancel)
        }
        page.addView(toolBar)
        page.addView(ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ConfirmContent() }
        })
        return page
    }

    @androidx.compose.runtime.Composable
    private fun ConfirmContent() {
        val grant by viewModel.grant.observeAsState()
        val wallet by viewModel.walletState.observeAsState()
        val canPay by viewModel.canPay.observeAsState(false)
        val processing by viewModel.processing.observeAsState(false)
        val payEvent by viewModel.payEvent.observeAsState()
        // Nothing is drawn until initWithCode has filled grant.
        val g = grant ?: return
        Column(Modifier.padding(16.dp)) {
            // Once a Success event arrives, it replaces the payment view. Its button ends the
            // wallet with Success and the redirect URL, or an empty string if there is none.
            val success = payEvent as? PayEvent.Success
            if (success != null) {
                Text(stringResource(StringIds.pay_success_title), fontWeight = FontWeight.Bold)
                Text(stringResource(StringIds.pay_success_amount_title) + " " + success.amount)
                success.finishTime?.let { Text(it) }
                Button({ requireActivity().finishWithResult(DialogMessage.Success, success.redirectUrl.orEmpty()) }, Modifier.padding(top = 16.dp)) {
                    Text(stringResource(StringIds.dialog_complete))
                }
                // Skips the payment details and method list while the success view shows.
                return@Column
            }
            Text(g.amountLabel, fontWeight = FontWeight.Bold)
            Text(formatCurrency(g.amount, g.countryCode))
            Text(stringResource(StringIds.confirm_to_pay_expiry_date, g.displayTime))
            // One row per method. Tapping a row selects it, an invalid method is greyed, and the
            // default and expired labels add lines under the title.
            wallet?.methods.orEmpty().forEach { method ->
                val title = when (method) {
                    is CreditCardTransaction -> "${method.bank} ${method.cardBrand} ${method.cardNumber}"
                    is StoredValueTransaction -> stringResource(StringIds.stored_value_card_number, method.cardNumber) + " " + formatCurrency(method.amount, method.currency)
                    else -> method.id
                }
                Column(Modifier.fillMaxWidth().clickable { viewModel.select(method) }.padding(vertical = 12.dp)) {
                    Text(title, color = if (method.isValid) Color.Unspecified else Color(0xFF9E9E9E))
                    if (method.isDefault) Text(stringResource(StringIds.default_credit_card), color = Color(0xFF1B5E20))
                    if (method is CreditCardTransaction && method.isExpired) Text(stringResource(StringIds.credit_card_expired), color = Color(0xFFB71C1C))
                    // Instalments are listed only for the default credit card. The chosen one is
                    // found by equality with selectInstalment and marked with a filled dot.
                    if (method is CreditCardTransaction && method.isDefault) {
                        method.instalments.orEmpty().forEach { instalment ->
                            val chosen = instalment == method.selectInstalment
                            Text((if (chosen) "● " else "○ ") + instalment.displayText, Modifier.clickable { viewModel.selectInstalment(method, instalment) }.padding(start = 16.dp, top = 4.dp))
                        }
                    }
                }
            }
            // Disabled until canPay is true, and while processing is true. It does not pay:
            // checkGrantTimeout leads to the notTimedOut observer, then the passcode gate, then
            // pay.
            Button({ viewModel.checkGrantTimeout() }, Modifier.padding(top = 16.dp), enabled = canPay && processing != true) {
                Text(stringResource(StringIds.confirm_to_pay))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new token goes to both view models, so later calls from either use it.
        observeTokenState(viewModel) {
            viewModel.updateToken(it)
            session.value.updateToken(it)
        }
        // Mirrors this screen's loading into the wallet's shared flag; a null value counts as not
        // loading.
        viewModel.loading.observe(viewLifecycleOwner) { session.value.loading.value = it == true }
        // The deadline holds: the passcode gives the grant that pays.
        viewModel.notTimedOut.observe(viewLifecycleOwner) {
            if (it != true) return@observe
            // Reset before navigating, so the value LiveData hands to a new observer does not open
            // the gate a second time.
            viewModel.notTimedOut.value = false
            // The destination argument tells the gate to return its result here as ConfirmToPay.
            requireActivity().navigateToWithDefaults(StoredValueScreen(), bundleOf("passcode.destination" to Destination.ConfirmToPay.name), TransitionMode.AddStack)
        }
        // Listens on the "passcode.destination" key for as long as this fragment's lifecycle
        // lasts. A result for any other destination is ignored.
        parentFragmentManager.setFragmentResultListener("passcode.destination", this) { _, result ->
            if (result.getString("passcode.destination") == Destination.ConfirmToPay.name) {
                // The gate's own calls rotated the wallet's token.
                session.value.accessToken()?.let(viewModel::updateToken)
                // A missing grant is sent as an empty string.
                viewModel.pay(result.getString("passcode.grant").orEmpty())
            }
        }
        // Timeout checks and instalment lookups both report through the same three dialogs.
        viewModel.timeoutEvent.observe(viewLifecycleOwner) { showDialogEvent(it) }
        viewModel.instalmentStatus.observe(viewLifecycleOwner) { showDialogEvent(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Cleared once seen, so the dialog shows only once per error. RefreshLambda handles
            // the dialog's button.
            viewModel.errorMessage.value = null
            requireActivity().showErrorDialog(description = getString(StringIds.dialog_desc_grant_incorrect), onClick = RefreshLambda(this))
        }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result ?: return@observe) {
                // A pending payment that settled ends the wallet with Success and no redirect URL.
                WalletResultType.PendingStatusSuccess -> requireActivity().finishWithResult(DialogMessage.Success)
                WalletResultType.PendingStatusTimeout -> requireActivity().showErrorDialog(description = getString(StringIds.pending_status_timeout_desc), onClick = PayResultTimeoutDialog)
                WalletResultType.PendingStatusFail -> requireActivity().showErrorDialog(description = getString(StringIds.pending_payment_status_incorrect), onClick = PayResultErrorShower)
                else -> requireActivity().showErrorDialog(description = getString(StringIds.error_dialog_system_description), onClick = { it.finishWithResult(DialogMessage.SystemError) })
            }
        }
        // Success is drawn by ConfirmContent, and any other event is ignored here. Fail and Error
        // share one handler. Web3DVerify leaves the wallet with Redirect and the page that
        // verifies the card.
        viewModel.payEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PayEvent.Timeout -> requireActivity().showErrorDialog(getString(StringIds.pay_timeout_dialog_title), getString(StringIds.pay_timeout_dialog_desc), onClick = PayResultTimeoutDialog)
                is PayEvent.Fail, is PayEvent.Error -> PayResultErrorHandler(this).invoke()
                is PayEvent.Web3DVerify -> requireActivity().finishWithResult(DialogMessage.Redirect, event.paymentUrl)
                else -> {}
            }
        }
        // Loads only on a fresh start with no grant yet. A recreated view with the same view model
        // keeps the loaded payment, and the code is not fetched again.
        if (savedInstanceState == null && viewModel.grant.value == null) viewModel.initWithCode(code)
    }

    /**
     * A null event shows nothing. Timeout matches the payEvent timeout dialog, MethodNotFound only
     * informs, and SystemFatalError ends the wallet with SystemError.
     */
    private fun showDialogEvent(event: O2oStoreDetailHeaderBinding?) {
        when (event ?: return) {
            O2oStoreDetailHeaderBinding.Timeout -> requireActivity().showErrorDialog(getString(StringIds.pay_timeout_dialog_title), getString(StringIds.pay_timeout_dialog_desc), onClick = PayResultTimeoutDialog)
            O2oStoreDetailHeaderBinding.MethodNotFound -> requireActivity().showErrorDialog(description = getString(StringIds.dialog_desc_method_not_found))
            O2oStoreDetailHeaderBinding.SystemFatalError -> requireActivity().showErrorDialog(description = getString(StringIds.error_dialog_system_description), onClick = { it.finishWithResult(DialogMessage.SystemError) })
        }
    }
}
