package app.wallet.ui

import com.garravio.sdk.wallet.DeviceInfo
import com.garravio.sdk.wallet.TransactionData
import com.garravio.sdk.wallet.VerifyCodeState
import retrofit2.Response

/**
 * Wrapped as a suspend function object so safeApiCall can run it. Each invoke sends a new request.
 */
internal class PaymentCodeRequest(
    private val repo: WalletRepo,
    private val walletId: String,
    private val accountId: String,
    private val currency: String,
    private val pin: String,
    private val deviceId: String
) : suspend () -> Response<TransactionData> {
    override suspend fun invoke(): Response<TransactionData> = repo.api.getApi().createPaymentCode(
        walletId,
        accountId,
        currency,
        VerifyCodeState(
            deviceInfo = DeviceInfo(deviceId),
            pin = pin
        )
    )
}
