/*
 * Encodes text into a barcode with ZXing and paints the bit matrix into an ARGB bitmap, black for
 * set modules and white otherwise.
 */
package app.wallet.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

class QrCodeGenerator() {
    fun generateQrBitmap(
        code: String,
        type: QrCodeFormat,
        width: Int = 640,
        height: Int = 640,
        onError: () -> Unit = {},
    ): Bitmap? = try {
        MultiFormatWriter().encode(
            code,
            type.barcodeFormat,
            width,
            height,
            type.hints,
        ).toBitmap()
    } catch (e: Exception) {
        onError()
        null
    }

    private fun BitMatrix.toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        // Filled row-major at index y * width + x, so a 640x640 matrix needs 409,600 entries and
        // one setPixels call.
        val pixels = IntArray(bitmap.width * bitmap.height)
        for (y in 0 until bitmap.height) {
            val offset = y * bitmap.width
            for (x in 0 until bitmap.width) {
                pixels[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return bitmap
    }
}
