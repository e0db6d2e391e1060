package com.torlanix.product

import com.torlanix.backinstockalert.dialog.BackInStockAlertDialog

/**
 * Forwards the back-in-stock alert dialog's finish callback to [ProductPageActivity].
 */
class ProductPageFinishListener(
    private val activity: ProductPageActivity
) : BackInStockAlertDialog.OnFinishListener {
    /**
     * Same activity callback as ProductPageActivityLambda, for the dialog's listener interface.
     */
    override fun onFinish() {
        activity.onBackInStockAlertFinished()
    }
}
