package miretec

import thirdparty.AppInfo

/** The notice that the pay app [appInfo] is not installed (QuickCheckoutViewModel.appNotInstalledLiveData). */
data class CouponDetailView(val appInfo: AppInfo)
