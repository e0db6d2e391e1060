/*
 * Shows an alert saying that the payment app carried by a CouponDetailView is not installed, with
 * the app's name formatted into the message. One button offers a different payment method through
 * ChooseOtherPaymentListener. The other offers a download through DownloadAppListener.
 */
package miretec

import shoppingcart.ShoppingCartStrings as StringResourceIds
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import app.main.ui.AppStrings
import app.dialogs.AlertDialogs

class NotInstalledDialogHandler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (CouponDetailView) -> Unit {
    override fun invoke(p1: CouponDetailView) {
        val appInfo = p1.appInfo
        
        // Both listeners hold the popup, and the download listener is also given appInfo.
        AlertDialogs.show(
            popup.requireContext(),
            "",
            popup.getString(StringResourceIds.shoppingcart_third_party_not_install_message_v2, appInfo.appName),
            popup.getString(StringResourceIds.shoppingcart_third_party_choose_other_payment),
            ChooseOtherPaymentListener(popup),
            popup.getString(AppStrings.shop_brand_o2o_app_not_install_download),
            DownloadAppListener(appInfo, popup),
            true
        )
    }
}
