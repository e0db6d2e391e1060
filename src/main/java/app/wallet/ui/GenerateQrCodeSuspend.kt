/*
 * Renders a code as a QR image off the main thread, stores the image and code in the view model's
 * offline state, flags a QR error when encoding fails and then clears loading.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.StoredValueViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateQrCodeSuspend(
    private val viewModel: StoredValueViewModel,
    private val code: String,
) {
    suspend operator fun invoke() {
        val state = viewModel.uiState.value ?: viewModel.defaultState
        // The error callback blanks this, so an empty value afterwards marks a failed encode.
        var codeToGenerate = code

        val payImage = withContext(Dispatchers.Default) {
            QrCodeGenerator().generateQrBitmap(
                code,
                QrCodeFormat.QR_CODE,
                onError = { codeToGenerate = "" },
            )?.asImageBitmap()
        }

        // When offlineState is null the safe-call copy stays null, so nothing is stored.
        viewModel.uiState.value = state.copy(
            offlineState = state.offlineState?.copy(
                payImage = payImage,
                payCode = codeToGenerate,
            )
        )

        // An empty input code also lands here, even without an exception.
        if (codeToGenerate.isEmpty()) {
            viewModel.qrError.value = CodeStatus.QRCodeError
        }

        viewModel.isLoading.value = false
    }
}
