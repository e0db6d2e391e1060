package miretec

import android.content.Intent
import android.net.Uri
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import android.content.DialogInterface
import thirdparty.AppInfo

/** The pay app isn't installed: opens its store page to download it. */
class DownloadAppListener(private val appInfo: AppInfo, private val popup: QuickCheckoutOrderInfoPopup) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appInfo.packageName}")))
    }
}
