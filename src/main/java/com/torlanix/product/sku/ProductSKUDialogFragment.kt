/*
 * Builds a bottom sheet entirely in code: a radio group of the sale page's SKUs, an add-to-cart
 * button and a back-in-stock button. salePage must be set before the view is created, which
 * newInstance does. Each radio button keeps its SKU id in its tag, and both buttons read the id
 * back from the checked button. Adding runs in a coroutine: the answer goes to the listener, then
 * a success code shows a toast and closes the sheet. Any other outcome leaves the sheet open and
 * shows a message dialog.
 */
package com.torlanix.product.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialogs.showMessageDialog
import app.main.ui.AppStrings
import cartaction.BannerState
import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import shoppingcart.AddToShoppingCartMode
import shoppingcart.ShoppingCartApi

/**
 * The SKU sheet of a sale page: its SKUs (sold-out ones can't be picked, unless the page offers
 * back-in-stock mail, which a second button asks for) and the button that puts the picked one into
 * the cart ("API5101"); another answer is shown as it came.
 */
class ProductSKUDialogFragment : NyBottomSheetDialogFragment() {
    /**
     * lateinit: reading it before newInstance sets it throws UninitializedPropertyAccessException.
     */
    lateinit var salePage: SalePageWrapper
    var regularOrder: SalePageRegularOrder? = null
    var mode: AddToShoppingCartMode = AddToShoppingCartMode()
    var specChartData: SpecChartData? = null
    var collectionIds: List<String> = emptyList()

    /** A sold-out page whose SKUs can be asked to be mailed about once back in stock. */
    private val backInStock get() = SoldOutActionType.from(salePage.soldOutActionType) == SoldOutActionType.BACK_IN_STOCK_ALERT

    /**
     * Runs again whenever the view is recreated, so the buttons are rebuilt from salePage each
     * time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val skus = RadioGroup(context)
        // One radio button per SKU, in list order.
        salePage.skuPropertySetList.forEach { sku ->
            skus.addView(RadioButton(context).apply {
                // The RadioGroup needs a distinct id on each button to keep the choice exclusive
                // and to report checkedRadioButtonId.
                id = View.generateViewId()
                // Both buttons read this back with an `as? Int` cast; any other type gives null,
                // and the click is ignored.
                tag = sku.SaleProductSKUId
                val name = sku.PropertyNameSet.orEmpty()
                // With SellingQty 0, the name is shown inside the sold-out string; with a positive
                // SellingQty, the name alone is shown.
                text = if (sku.SellingQty > 0) name else getString(R.string.product_sku_sold_out, name)
                // A sold-out SKU can be picked only when the page offers back-in-stock alerts.
                isEnabled = sku.SellingQty > 0 || backInStock
            })
        }
        val notify = Button(context).apply {
            setText(R.string.back_in_stock_notify)
            visibility = if (backInStock) View.VISIBLE else View.GONE
            setOnClickListener {
                // With nothing checked, checkedRadioButtonId is -1, findViewById returns null, and
                // the click does nothing.
                val picked = skus.findViewById<RadioButton>(skus.checkedRadioButtonId)?.tag as? Int ?: return@setOnClickListener
                // The sheet closes first; the helper is then started with the host activity.
                dismiss()
                BackInStockHelper(requireActivity(), salePage.salePageId, picked).start()
            }
        }
        val add = Button(context).apply {
            setText(R.string.product_sku_add_to_cart)
            setOnClickListener {
                val picked = skus.findViewById<RadioButton>(skus.checkedRadioButtonId)?.tag as? Int ?: return@setOnClickListener
                // Unlike notify, this keeps the sheet open until the answer arrives.
                addToCart(picked)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, not dp.
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = salePage.title })
            addView(TextView(context).apply { setText(R.string.product_sku_title) })
            addView(skus)
            // Children go top to bottom: page title, heading, SKUs, add, notify.
            addView(add)
            addView(notify)
        }
    }

    private fun addToCart(skuId: Int) {
        val context = requireContext()
        // lifecycleScope cancels this coroutine when the fragment is destroyed.
        lifecycleScope.launch {
            // answer is null when the response has no body or the call fails.
            val answer = try {
                ShoppingCartApi.apiService.getAddToShoppingCartCoroutine(
                    AddToShoppingCartRequest(0, salePage.salePageId.toLong(), skuId.toLong(), 1, "", AppConfig.getShopId(), true, null)
                ).body()?.let { ReturnCode(it.ReturnCode, it.Message) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops without being reported as an
                // error.
                throw e
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                // Any other failure is reported and then treated as no answer.
                null
            }
            // The listener hears only answers that arrived, never failures.
            answer?.let { listener?.onAddToCartResult(it) }
            // "API5101" gives null, which means success. Any other answer uses its message, but
            // only when its return code is non-null. Everything else falls back to data_error. For
            // example: no answer gives data_error; code "X" with message "Out" gives "Out"; code
            // "X" with a null message gives data_error.
            val message = if (answer?.returnCode == "API5101") null else answer?.message?.takeIf { answer.returnCode != null }
                ?: context.getString(AppStrings.data_error)
            // A null message means success: a toast, then the sheet closes.
            if (message == null) {
                Toast.makeText(context, AppStrings.add_cart_success, Toast.LENGTH_SHORT).show()
                dismiss()
            } else {
                // On any failure the sheet stays open, so the user can try again.
                showMessageDialog(context, message)
            }
        }
    }

    /**
     * The first newInstance turns a BannerState into a cart mode and calls the second.
     */
    companion object {
        /** The sheet of an add-to-cart button, adding from where [mode] says. */
        fun newInstance(
            salePage: SalePageWrapper,
            regularOrder: SalePageRegularOrder?,
            mode: BannerState,
            from: String?,
            specChartData: SpecChartData?,
            collectionIds: List<String>,
        ): ProductSKUDialogFragment = newInstance(salePage, regularOrder, AddToShoppingCartMode(mode.cartMode()), from, specChartData, collectionIds)

        /**
         * Sets the fields on a new instance; salePage must be filled before the sheet is shown.
         */
        fun newInstance(
            salePage: SalePageWrapper,
            regularOrder: SalePageRegularOrder?,
            mode: AddToShoppingCartMode,
            from: String?,
            specChartData: SpecChartData?,
            collectionIds: List<String>,
        ): ProductSKUDialogFragment = ProductSKUDialogFragment().also {
            it.salePage = salePage
            it.regularOrder = regularOrder
            it.mode = mode
            it.specChartData = specChartData
            it.collectionIds = collectionIds
        }
    }
}
