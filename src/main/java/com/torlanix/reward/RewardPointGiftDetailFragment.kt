/*
 * Builds a gift page in code from its arguments bundle: the title in the action bar, a square
 * image loaded by ImageLoader, the gift's name and, when a barcode string is present, a drawn
 * barcode with its text below. ZXing encodes the code as a QR code when the type argument equals
 * "QRCode" and as Code 128 otherwise; the result is then copied pixel by pixel into a Bitmap.
 */
package com.torlanix.reward

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ImageLoader
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.base.views.appcompat.ActionBarFragment

/** A reward gift: its name and picture, and the barcode the store scans to hand it over. */
class RewardPointGiftDetailFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        val name = args.getString("reward.point.gift.name")
        name?.let { setActionBarTitle(it) }
        // orEmpty turns a missing barcode into an empty string, which skips the whole barcode
        // section below.
        val barCode = args.getString("reward.point.gift.barcode").orEmpty()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val size = (200 * resources.displayMetrics.density).toInt()
            addView(ImageView(context).also { ImageLoader.from(context).load(it, args.getString("reward.point.gift.image")) }, size, size)
            addView(TextView(context).apply { text = name; gravity = Gravity.CENTER })
            if (barCode.isNotEmpty()) {
                val format = if (args.getString("reward.point.gift.barcode.type") == "QRCode") BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128
                // The view is size wide and size/2 high, which matches the Code 128 bitmap; a
                // square QR bitmap is scaled down to fit by the ImageView's default fit-center
                // scaling.
                addView(ImageView(context).apply { setImageBitmap(barcode(barCode, format, size)) }, size, size / 2)
                addView(TextView(context).apply { text = barCode; gravity = Gravity.CENTER })
            }
        }
    }

    private fun barcode(code: String, format: BarcodeFormat, width: Int): Bitmap {
        val height = if (format == BarcodeFormat.QR_CODE) width else width / 2
        val matrix = MultiFormatWriter().encode(code, format, width, height)
        // Fills in row-major order: index i maps to column i % width and row i / width, so in a
        // 4-wide matrix index 9 is column 1, row 2.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
