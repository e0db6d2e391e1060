/*
 * Decides what happens when a payment app is chosen. A null AppInfo, or an app that is installed,
 * goes straight to requestPaymentUrl. If the missing app is the PXPayPlus entry and PXPay is
 * installed, checkPxPayPlusUpgrade runs in a viewModelScope coroutine. Any other missing app posts
 * a CouponDetailView to appNotInstalledLiveData, which triggers the not-installed notice.
 */
package miretec

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import kotlinx.coroutines.launch
import thirdparty.AppInfo
import app.util.AppInstallChecker

class PaymentAppLaunchHandler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (AppInfo?) -> Unit {
    override fun invoke(p1: AppInfo?) {
        // With no app to check, the payment URL is requested directly.
        if (p1 == null) {
            val viewModel = popup.viewModel
            viewModel.requestPaymentUrl()
        } else {
            val viewModel = popup.viewModel
            val requireContext = popup.requireContext()

            // Helper function to check install status
            fun isAppInstalled(appInfo: AppInfo): Boolean {
                return AppInstallChecker.isInstalled(
                    requireContext,
                    appInfo.packageName,
                    appInfo.scheme
                )
            }

            if (isAppInstalled(p1)) {
                viewModel.requestPaymentUrl()
            } else {
                val statisticsTypePlus =
                    viewModel.getStatisticsType(StatisticsTypeDef.PXPayPlus)

                // PXPayPlus is requested but not installed: check its status when PXPay is installed.
                if (statisticsTypePlus?.appId == p1.appId) {
                    val statisticsTypePxPay =
                        viewModel.getStatisticsType(StatisticsTypeDef.PXPay)
                    // PXPay must have a statistics entry and also be installed; otherwise control
                    // falls through to the not-installed notice.
                    if (statisticsTypePxPay != null && isAppInstalled(statisticsTypePxPay)) {
                        viewModel.viewModelScope
                            .launch {

                                // Passing true means any failure of the upgrade check is reported.
                                viewModel.checkPxPayPlusUpgrade(true, viewModel, p1)
                            }
                        // Returning here skips the notice below, because the coroutine itself
                        // decides between requesting the URL and posting that notice.
                        return
                    }
                }
                // Target app is not installed.
                viewModel.appNotInstalledLiveData.postValue(CouponDetailView(p1))
            }
        }
    }
}
