/*
 * Loads an order's details from quickCheckoutRepo and posts them to the view model's LiveData
 * fields for the popup to observe. Before the request it switches loading on and disables all
 * buttons. After success it re-enables init and pay, and enables confirm only when the
 * unsupported-action notice is hidden. Any failure other than cancellation is optionally reported
 * and dismisses the popup. The finally block always switches loading off.
 */
package miretec

import com.torlanix.module.shoppingcart.ui.quickcheckout.PopupState
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import reporting.ErrorReporter
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException

/**
 * [fetchOrderInfo] action.
 * This method need to call inside suspend function.
 *
 * @param showError [Boolean] any error occurred when call api, show error message if need.
 */
suspend fun QuickCheckoutViewModel.fetchOrderInfo(
    showError: Boolean,
    viewModel: QuickCheckoutViewModel,
    orderId: String,
    sessionId: String,
    source: String
) {
    try {
        // Buttons stay disabled for the whole request, so nothing can be started, paid or
        // confirmed against incomplete order data.
        viewModel.loadingStatus.postValue(true)
        viewModel.buttonClickableStatus.postValue(
            QuickCheckoutViewModel.ButtonClickableStatus(
                initButtonClickable = false,
                payButtonClickable = false,
                confirmButtonClickable = false
            )
        )

        // The repository is read from the receiver, while all results are posted to the viewModel
        // argument.
        val orderInfo = quickCheckoutRepo.fetchOrderInfo(orderId, sessionId, source)

        viewModel.receiverInfoLiveData.postValue(
            QuickCheckoutViewModel.ReceiverInfo(
                orderInfo.receiverName,
                orderInfo.receiverPhone,
                orderInfo.receiverAddress
            )
        )
        viewModel.payInfoLiveData.postValue(
            QuickCheckoutViewModel.PayInfo(
                orderInfo.payInfo.displayName,
                orderInfo.payInfo.type
            )
        )
        viewModel.memoLiveData.postValue(orderInfo.memo)
        viewModel.couponLiveData.postValue(orderInfo.coupon)

        // compareTo ignores scale, unlike BigDecimal.equals, so 0.00 counts as zero here. A zero
        // value of any scale is skipped, and the LiveData keeps its previous value.
        if (orderInfo.pointDiscount.compareTo(BigDecimal.ZERO) != 0) {
            viewModel.pointDiscountLiveData.postValue(orderInfo.pointDiscount)
        }

        if (orderInfo.promotionDiscount.compareTo(BigDecimal.ZERO) != 0) {
            viewModel.promotionInfoLiveData.postValue(
                QuickCheckoutViewModel.PromotionInfo(
                    orderInfo.promotionName,
                    orderInfo.promotionDiscount,
                    orderInfo.promotionEnabled
                )
            )
        }

        if (orderInfo.extraFee.compareTo(BigDecimal.ZERO) != 0) {
            viewModel.extraFeeLiveData.postValue(orderInfo.extraFee)
        }

        viewModel.shippingLiveData.postValue(orderInfo.shipping)
        viewModel.totalLiveData.postValue(orderInfo.total)
        viewModel.unsupportedActionLiveData.postValue(
            MethodUnsupportedAction(
                orderInfo.unsupportedAction.hidden,
                orderInfo.unsupportedAction.text
            )
        )

        // The contract is posted only when it is present and its shouldShow flag is true;
        // otherwise contractLiveData is left unchanged.
        orderInfo.contract?.takeIf { it.shouldShow }?.let {
            viewModel.contractLiveData.postValue(ContractWrapper(it))
        }
        viewModel.orderNoteLiveData.postValue(orderInfo.orderNote)
        // Example: with unsupportedAction.hidden = false, init and pay become clickable again but
        // confirm stays disabled.
        viewModel.buttonClickableStatus.postValue(
            QuickCheckoutViewModel.ButtonClickableStatus(
                initButtonClickable = true,
                payButtonClickable = true,
                confirmButtonClickable = orderInfo.unsupportedAction.hidden
            )
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it stops the coroutine, instead of being handled as a
        // failed request that would dismiss the popup.
        throw e
    } catch (e: Throwable) {
        if (showError) {
            ErrorReporter.report(e)
        }
        // The popup is dismissed on any failure, whether or not the error was reported.
        viewModel.popupState.postValue(
            PopupState(
                null,
                QuickCheckoutViewModel.QuickCheckoutAction.DismissPopup
            )
        )
    } finally {
        // This runs after success, failure and cancellation alike, so this function never leaves
        // the loading flag set.
        viewModel.loadingStatus.postValue(false)
    }
}
