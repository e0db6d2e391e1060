/*
 * Shows a quick checkout order in a dialog and drives it from QuickCheckoutViewModel.
 * onViewCreated stores the order id in the view model's repository, binds each LiveData to a view
 * or a miretec handler, wires the buttons, and on a first creation launches fetchOrderInfo in the
 * view model's scope. Answers come back through LiveData: amounts and texts go to the binding,
 * notices and dialogs to the handlers, popupState to an optional alert, and the payment URL to
 * openPayment. The button and popup-state actions pass through handleAction, whose web pages read
 * the stored order id, so that id has to be set before any action runs.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import advertising.Analytics
import app.main.ui.AppStrings
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.QuickCheckoutAction
import com.torlanix.nineyirouter.Router
import kotlinx.coroutines.launch
import miretec.BannerVisibilityUpdater
import miretec.CheckoutHintUpdater
import miretec.NotInstalledDialogHandler
import miretec.OpenWebUrlHandler
import miretec.PaymentAppLaunchHandler
import miretec.ShowDialogHandler
import miretec.ShowErrorDialogHandler
import miretec.VisibilityToggler
import miretec.fetchOrderInfo
import price.PriceFormatter
import store.StoreType
import java.math.BigDecimal

/**
 * The quick checkout popup: the order's receiver, payment and amounts (fetched for its arguments
 * orderId, sessionId and source; storeType "RetailStore" for a store pick-up), then paying it with
 * the pay app, or on the web without one. The answers' notices and dialogs lead to the actions of
 * [handleAction].
 */
class QuickCheckoutOrderInfoPopup : DialogFragment() {
    val viewModel: QuickCheckoutViewModel by viewModels()
    lateinit var binding: QuickCheckoutOrderInfoPopupBinding

    val storeType: StoreType
        get() = StoreType.entries.firstOrNull { it.name == arguments?.getString(ARG_STORE_TYPE) } ?: StoreType.Home

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuickCheckoutOrderInfoPopupBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        val args = requireArguments()
        val orderId = args.getString(ARG_ORDER_ID).orEmpty()
        // Stored before any observer or click is wired, because webPage reads the order id back
        // from the repository.
        viewModel.quickCheckoutRepo.requestBodyParam = orderId

        viewModel.loadingStatus.observe(owner, VisibilityToggler(this))
        viewModel.buttonClickableStatus.observe(owner) {
            // Each flag maps to one button: initButtonClickable to editButton, payButtonClickable
            // to pay, and confirmButtonClickable to textThird.
            binding.editButton.isEnabled = it.initButtonClickable
            binding.pay.isEnabled = it.payButtonClickable
            binding.textThird.isEnabled = it.confirmButtonClickable
        }
        viewModel.receiverInfoLiveData.observe(owner) {
            binding.receiver.text = getString(R.string.quick_checkout_receiver, it.name, it.phone, it.address)
            // The delivery line and the pick-up line are both filled from each receiver update,
            // using the same address.
            binding.store.text = getString(R.string.quick_checkout_pickup, it.address)
        }
        viewModel.payInfoLiveData.observe(owner) { binding.pay.text = getString(R.string.quick_checkout_pay, it.displayName) }
        viewModel.memoLiveData.observe(owner) { show(binding.memo, it.isNotEmpty(), getString(R.string.quick_checkout_memo, it)) }
        // signum() is used rather than equals, so a zero at any scale hides the row; 0.00 has
        // signum 0 even though it is not equal to 0.
        viewModel.couponLiveData.observe(owner) { show(binding.coupon, it.signum() != 0, getString(R.string.quick_checkout_coupon, price(it))) }
        // The points row, like the extra-fee row, is always made visible once a value arrives.
        viewModel.pointDiscountLiveData.observe(owner) { show(binding.points, true, getString(R.string.quick_checkout_points, price(it))) }
        viewModel.promotionInfoLiveData.observe(owner) {
            // The promotion row is visible only when hasPromotionCodeDiscount is true; its text is
            // set either way.
            show(binding.promotion, it.hasPromotionCodeDiscount, getString(R.string.quick_checkout_promotion, it.promotionCode, price(it.discount)))
        }
        viewModel.extraFeeLiveData.observe(owner) { show(binding.extraFee, true, getString(R.string.quick_checkout_extra_fee, price(it))) }
        viewModel.shippingLiveData.observe(owner) { binding.shipping.text = getString(R.string.quick_checkout_shipping, price(it)) }
        viewModel.totalLiveData.observe(owner) { binding.total.text = getString(R.string.quick_checkout_total, price(it)) }
        viewModel.orderNoteLiveData.observe(owner) { binding.note.text = it }
        viewModel.unsupportedActionLiveData.observe(owner, BannerVisibilityUpdater(this))
        viewModel.contractLiveData.observe(owner, ShowDialogHandler(this))
        viewModel.appNotInstalledLiveData.observe(owner, NotInstalledDialogHandler(this))
        viewModel.getErrorMessage().observe(owner, ShowErrorDialogHandler(this))
        viewModel.popupState.observe(owner) { state ->
            val message = state.message
            // A state without a message runs its action at once. A state with a message shows a
            // non-cancelable alert, so the action runs only when the user taps OK and cannot be
            // skipped with back or an outside tap.
            if (message == null) {
                handleAction(state.action)
            } else {
                AlertDialog.Builder(requireContext()).setMessage(message)
                    .setPositiveButton(getString(AppStrings.ok)) { _, _ -> handleAction(state.action) }
                    .setCancelable(false)
                    .show()
            }
        }
        viewModel.getPaymentUrl().observe(owner) { url -> openPayment(url) }

        // Whether the app may post notifications is read once, when the view is created.
        CheckoutHintUpdater(this).invoke(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        // The edit button and the pay button both lead to the web checkout through the Checkout
        // action.
        binding.editButton.setOnClickListener { handleAction(QuickCheckoutAction.Checkout) }
        binding.pay.setOnClickListener { handleAction(QuickCheckoutAction.Checkout) }
        // Passes the view model's getStatisticsType(null) to PaymentAppLaunchHandler.
        binding.textThird.setOnClickListener { PaymentAppLaunchHandler(this).invoke(viewModel.getStatisticsType(null)) }

        // The order is fetched only when there is no saved state; after a recreation, the view
        // model's LiveData values are replayed to the new observers.
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch {
                viewModel.fetchOrderInfo(
                    true, viewModel, orderId, args.getString(ARG_SESSION_ID).orEmpty(), args.getString(ARG_SOURCE).orEmpty(),
                )
            }
        }
    }

    /**
     * Does [action]: closes the popup, goes home, to the cart, to the web checkout (also to choose a
     * store or another payment) or to the member's store pick-up orders; Nothing keeps the popup.
     * [label] is the button's label that asked for it.
     */
    fun handleAction(action: QuickCheckoutAction, label: String? = null) {
        // An event is tracked only when a label is given, with the popup title as its category,
        // the action's name and the label.
        label?.let { Analytics.getInstance().trackEvent(getString(R.string.quick_checkout_title), action.name, it) }
        when (action) {
            QuickCheckoutAction.DismissPopup -> dismiss()
            QuickCheckoutAction.Nothing -> Unit
            // Navigates home first and then dismisses the popup.
            QuickCheckoutAction.GoToHome -> {
                Router.build("home").navigate(requireContext())
                dismiss()
            }
            QuickCheckoutAction.GoToTelriNexList -> {
                // Opens the member's list with MyTelriNexArgs(null), then dismisses the popup.
                Router.build("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs(null).toBundle()).navigate(requireContext())
                dismiss()
            }
            // This branch does not call dismiss itself; the page is opened through
            // OpenWebUrlHandler.
            QuickCheckoutAction.GoToShoppingCart -> OpenWebUrlHandler(this).invoke(webPage("ShoppingCart/Index"))
            // SelectRetailStore opens the same web checkout page as Checkout.
            QuickCheckoutAction.Checkout, QuickCheckoutAction.SelectRetailStore ->
                OpenWebUrlHandler(this).invoke(webPage("ShoppingCart/Checkout"))
        }
    }

    /** The pay app's payment URL opens the app; a web page (no app pays the order) opens the web checkout. */
    private fun openPayment(url: String) {
        // An empty URL is ignored.
        if (url.isEmpty()) return
        // Any URL that starts with "http", https included, opens on the web. Any other URL, such
        // as a pay app's own scheme, goes to an ACTION_VIEW intent and the popup closes.
        if (url.startsWith("http")) {
            OpenWebUrlHandler(this).invoke(url)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            dismiss()
        }
    }

    private fun webPage(page: String) =
        "https://${AppConfig.getWebHost()}/V2/$page?shopId=${AppConfig.getShopId()}&orderId=${Uri.encode(viewModel.quickCheckoutRepo.requestBodyParam)}"

    /**
     * Formats the amount with PriceFormatter and returns it as a plain String.
     */
    private fun price(amount: BigDecimal) = PriceFormatter.format(amount).toString()

    private fun show(view: android.widget.TextView, visible: Boolean, text: String) {
        // The text is set even while the view is hidden, so making it visible later shows the
        // latest value.
        view.visibility = if (visible) View.VISIBLE else View.GONE
        view.text = text
    }

    companion object {
        const val ARG_ORDER_ID = "orderId"
        const val ARG_SESSION_ID = "sessionId"
        const val ARG_SOURCE = "source"
        const val ARG_STORE_TYPE = "storeType"
    }
}
