package app.wallet.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

/** The code images the wallet draws, with ZXing's format and hints for each. */
enum class QrCodeFormat(val barcodeFormat: BarcodeFormat, val hints: Map<EncodeHintType, Any>) {
    QR_CODE(BarcodeFormat.QR_CODE, mapOf(EncodeHintType.MARGIN to 1)),
    CODE_39(BarcodeFormat.CODE_39, mapOf(EncodeHintType.MARGIN to 0)),
}
