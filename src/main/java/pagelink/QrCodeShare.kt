package pagelink

import android.app.Activity
import com.google.zxing.BarcodeFormat
import com.torlanix.R
import navigator.ShopActionHandler

/** Shows the app's link as a QR code, for another phone to scan. */
class QrCodeShare(private val activity: Activity) {
    fun share() = ShopActionHandler().showCode(
        activity, activity.getString(R.string.sidebar_badges_qrcode), ShareContent.Builder(activity).createLink(), BarcodeFormat.QR_CODE,
    )
}
