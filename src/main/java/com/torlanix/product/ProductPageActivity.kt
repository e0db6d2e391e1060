package com.torlanix.product

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.common.FeatureFlags
import app.dialogs.showAlertDialog
import com.torlanix.R
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.secondscreen.ProductSecondScreenFragment

/**
 * A sale page's product page: its first screen above its second screen, loaded by [ProductPageViewModel]. A
 * failed load shows a dialog that closes the page; a restricted product hides its content until the member
 * confirms.
 */
class ProductPageActivity : AppCompatActivity() {
    private val viewModel: ProductPageViewModel by viewModels()

    /** What the button of the dialog shown does. */
    var dialogClickAction = DialogClickAction.FINISH

    private val salePageId: String get() = intent.getStringExtra(ARG_SALE_PAGE_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_page_activity)
        if (savedInstanceState == null) {
            val args = bundleOf(ARG_SALE_PAGE_ID to salePageId)
            supportFragmentManager.beginTransaction()
                .add(R.id.product_first_screen, ProductFirstScreenFragment::class.java, args)
                .add(R.id.product_second_screen, ProductSecondScreenFragment::class.java, args)
                .commitNow()
        }
        viewModel._fetchSalePageInfoFailed.observe(this) {
            dialogClickAction = DialogClickAction.FINISH
            showAlertDialog(this, message = getString(R.string.product_page_load_failed, it.message.orEmpty()),
                onPositiveClickListener = ProductPageDialogClickListener(this))
        }
        viewModel._onSalePageRequestFinished.observe(this) {
            title = it.salePageWrapper.title
            FeatureFlags.instance.isRestrictedProduct = it.salePageWrapper.salePageInfo.isRestricted
            if (FeatureFlags.instance.isContentBlurred()) {
                dialogClickAction = DialogClickAction.SHOW_RESTRICTED
                BlurDismissListener.showDialog(this, ProductPageDialogClickListener(this))
            }
        }
        viewModel.fetchSalePage(salePageId.toIntOrNull() ?: 0, salePageId)
        onBackInStockAlertFinished()
    }

    fun handleDialogClick(action: DialogClickAction) {
        when (action) {
            DialogClickAction.FINISH -> finish()
            // The member confirmed: the lists are drawn again, now unblurred.
            DialogClickAction.SHOW_RESTRICTED -> viewModel._onSalePageRequestFinished.value = viewModel._onSalePageRequestFinished.value
        }
    }

    /** The member's back-in-stock alerts of this page may have changed: they are fetched again. */
    fun onBackInStockAlertFinished() {
        viewModel.fetchSubscribedBackInStockSkus(salePageId, "")
    }

    companion object {
        /** The sale page's id (a string, as a route's query gives it). */
        const val ARG_SALE_PAGE_ID = "salePageId"
    }
}
