/*
 * Encodes a text as a CODE_39 barcode image and publishes it to the view model's qrCodeBitmap. The
 * encoding runs on Dispatchers.Default, and the assignment happens after withContext returns, back
 * on the caller's context.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BarcodeBitmapGenerator(private val viewModel: PayOfflineViewModel, private val barcodeText: String) {

    suspend fun generate() {
        viewModel.qrCodeBitmap.value = withContext(Dispatchers.Default) {
            val barcodeTask = BarcodeEncodeTask(barcodeText)
            // 编码后返回结果
            barcodeTask.encode()
        }
    }

    private class BarcodeEncodeTask(private val text: String) {

        /**
         * 生成 CODE_39 条形码图片
         */
        fun encode(): ImageBitmap? {
            // If the generator returns null, the safe call passes null through and qrCodeBitmap is
            // set to null.
            return QrCodeGenerator().generateQrBitmap(text, QrCodeFormat.CODE_39)?.asImageBitmap()
        }

    }

}
