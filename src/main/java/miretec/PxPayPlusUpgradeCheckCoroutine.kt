package miretec

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter
import thirdparty.AppInfo

/**
 * [checkPxPayPlusUpgrade] action.
 * This method need to call inside suspend function.
 *
 * @param showError if any error occurred when call api, show error message if need.
 */
suspend fun QuickCheckoutViewModel.checkPxPayPlusUpgrade(
    showError: Boolean,
    viewModel: QuickCheckoutViewModel,
    appInfo: AppInfo
) {
    // Loading is shown before the repository call. On any throwable, the error is reported only
    // when showError is set, and loading is cleared.
    try {
        viewModel.loadingStatus.postValue(true)
        val isUpgradeRequired = quickCheckoutRepo.isPxPayPlusUpgradeRequired()

        // A true result continues to the payment URL. A false result posts the not-installed
        // notice for appInfo and clears loading.
        if (isUpgradeRequired) {
            viewModel.requestPaymentUrl()
        } else {
            viewModel.appNotInstalledLiveData.postValue(CouponDetailView(appInfo))
            viewModel.loadingStatus.postValue(false)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (showError) {
            ErrorReporter.report(e)
        }
        viewModel.loadingStatus.postValue(false)
    }
}
