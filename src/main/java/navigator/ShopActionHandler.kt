package navigator

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import barcode.BarcodeInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.R
import com.torlanix.nineyirouter.Router

/** Shows the member's barcodes and opens the e-invoice carrier's screen. */
class ShopActionHandler {
    fun openMemberBarcode(activity: Activity) = BarcodeInfo(activity).run {
        showCode(activity, activity.getString(R.string.sidebar_item_member_barcode), barCode, BarcodeFormat.valueOf(barCodeType))
    }

    /** The carrier code as the Code 39 barcode that shops scan. */
    fun openEInvoiceBarcode(activity: Activity) =
        showCode(activity, activity.getString(R.string.e_invoice_carrier_title), BarcodeInfo(activity).carrierCode, BarcodeFormat.CODE_39)

    /** The screen where the member sets the carrier code, as the member zone's menu opens it. */
    fun openEInvoiceCarrier(activity: Activity, args: Bundle?) {
        Router.build("com.torlanix.base.router.args.EInvoiceCarrier", args).navigate(activity)
    }

    /** An alert titled [title] with [text] drawn as a [format] code and written below it. */
    fun showCode(activity: Activity, title: String, text: String, format: BarcodeFormat) {
        val square = format == BarcodeFormat.QR_CODE
        val matrix = MultiFormatWriter().encode(text, format, if (square) 480 else 720, if (square) 480 else 240)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(activity).apply { setImageBitmap(bitmap) })
            addView(TextView(activity).apply { this.text = text; textAlignment = TextView.TEXT_ALIGNMENT_CENTER })
        }
        AlertDialog.Builder(activity).setTitle(title).setView(content).setPositiveButton(R.string.ok, null).show()
    }
}
