/*
 * Handles the click actions of five unrelated screens through one listener, where eventType picks
 * both the expected Fragment subclass and the action: 0 checks and submits an e-invoice carrier
 * code, 1 runs a popup's confirm action, 2 transfers a coupon, 3 applies a brand price filter, and
 * any other value goes to the home route. The fragment's type must match eventType, otherwise the
 * cast throws ClassCastException on click.
 */
package app.brivanor.listeners

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierViewModel
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import currency.CurrencyInfo
import i6.PriceRangeFilter
import kotlinx.coroutines.launch
import app.main.ui.AppStrings
import common.ColorRes
import advertising.Analytics
import routes.RouteContextSpec

// eventType selects which click action is run on fragment.
class FragmentClickListener(
    @JvmField val fragment: Fragment,
    @JvmField val eventType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                val dialog = fragment as UpdateEInvoiceCarrierDialog
                // Focus is cleared so editing ends before the field's text is read.
                dialog.carrierCodeEditText.clearFocus()
                val code = dialog.carrierCodeEditText.text.toString().trim()

                // An empty code is accepted; otherwise it must match the carrier code format.
                if (!Regex("^/[0-9A-Z.+-]{7}$").matches(code) && code.isNotEmpty()) {
                    val errorMsg = dialog.context?.getString(AppStrings.set_e_invoice_carrier_error)
                    if (errorMsg != null) {
                        dialog.showErrorMessage(errorMsg)
                    }
                    // On failure nothing is submitted, and when there is no context no message is
                    // shown either.
                    return
                }
                // This reset mirrors CarrierCodeFocusListener, so a valid submit also clears any
                // earlier error styling.
                dialog.isErrorShown = false
                val color = dialog.context?.getColor(ColorRes.cms_color_black)
                if (color != null) {
                    dialog.carrierCodeEditText.setTextColor(color)
                }
                (dialog.errorTextView.value as TextView).visibility = View.INVISIBLE
                val viewModel = dialog.viewModel.value
                    as EInvoiceCarrierViewModel
                // loading is set before the update starts; the update runs in viewModelScope, so
                // it is cancelled with the view model, and an empty code reaches updateCarrierCode
                // as an empty string.
                viewModel.loading.postValue(true)
                viewModel.viewModelScope.launch {
                    viewModel.updateCarrierCode(code)
                }
            }

            1 -> {
                val popup = fragment as UnbindAndTransferPointMemberCardPopup
                val onConfirm = popup.confirmAction
                // A popup without a confirmAction ignores the click.
                if (onConfirm != null) {
                    onConfirm.invoke()
                }
            }

            2 -> {
                val transferFragment = fragment as CouponTransferFragment
                // The current input is passed as is, with no check here.
                transferFragment.viewModel.transferCoupon(
                    transferFragment.inputView.currentInput
                )
            }

            3 -> {
                val occupy = fragment as ProductBrandFilterBottomSheetDialogFragment
                // The sheet is dismissed before the filter is read, so a null filterData or a
                // selection that is not a PriceRangeFilter leaves the click with only the dismiss.
                occupy.dismiss()
                val filterOption = occupy.filterData?.selectedFilter
                if (filterOption is PriceRangeFilter) {
                    @Suppress("UNCHECKED_CAST")
                    (occupy.callbacks.onFilterApplied as Function1<Any?, Any?>).invoke(filterOption)
                    val analytics = Analytics.getInstance()
                    analytics.sendProductFilterEvent(
                        filterOption.sortField.toString(),
                        filterOption.sortOrder.toString(),
                        filterOption.minPrice.toDoubleOrNull(),
                        filterOption.maxPrice.toDoubleOrNull(),
                        occupy.brandId.toString(),
                        CurrencyInfo(occupy.requireContext()).getCurrencyCode(),
                        null
                    )
                }
            }

            else -> {
                val trace = fragment as BackInStockFragment
                // requireActivity throws if the fragment is no longer attached.
                RouteContextSpec.homeRoute().navigate(trace.requireActivity(), null)
            }
        }
    }
}
