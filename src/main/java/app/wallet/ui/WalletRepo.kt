package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardDetailResponse
import com.garravio.sdk.wallet.PendingPaymentsResponse
import com.garravio.sdk.wallet.Grant
import com.garravio.sdk.wallet.GrantRequest
import com.garravio.sdk.wallet.LoginIntentData
import com.garravio.sdk.wallet.LoginIntentRequest
import com.garravio.sdk.wallet.VerifyRequest
import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.PaymentResponse
import com.garravio.sdk.wallet.PaymentMethodsResponse
import com.garravio.sdk.wallet.StoredValueRequest
import com.garravio.sdk.wallet.StoredValueResponse
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.TransactionResponse
import com.garravio.sdk.wallet.awaitResponseResult
import com.garravio.sdk.wallet.awaitResponseWithBody
import retrofit2.Response

class WalletRepo(val domain: String, publishKey: String, locale: String) {
    /**
     * One API client per repo, built from domain, key and locale.
     */
    val api = WalletApiClient(domain, publishKey, locale)

    /**
     * Filters default to null. Suspends until the payment-methods body is returned.
     */
    suspend fun loadWithDefaults(
        accessToken: String, memberCode: String,
        typeFilter: String? = null,
        statusFilter: String? = null,
        extraFilter: String? = null
    ): Outcome<PaymentMethodsResponse> {
        return awaitResponseWithBody { getPaymentMethods(this, memberCode, typeFilter, statusFilter, extraFilter, accessToken) }
    }

    /** Makes one of the user's payment methods their default of its pay type. */
    suspend fun setDefault(paymentType: String, userId: String, accessToken: String, uuid: String): Outcome<WalletRequestBase> =
        awaitResponseResult {
            @Suppress("UNCHECKED_CAST")
            SetDefaultMethodCoroutine(this, userId, uuid, accessToken, paymentType).invoke() as Response<Unit>
        }

    /** The pending online payment of a payment code. */
    suspend fun pendingPayments(code: String): Outcome<PendingPaymentsResponse> = awaitResponseWithBody { PendingPaymentsFetch(this, code)() }

    /** One payment method's detail: a card's instalments for paying [amount]. */
    suspend fun paymentMethodDetail(accessToken: String, userId: String, uuid: String, amount: String?): Outcome<CreditCardDetailResponse> =
        awaitResponseWithBody { PaymentMethodDetailFetch(this, userId, uuid, amount, accessToken)() }

    /** Deletes one of the user's payment methods under a passcode grant. */
    suspend fun delete(accessToken: String, userId: String, uuid: String, grant: String): Outcome<WalletRequestBase> =
        awaitResponseResult { api.api.voidPaymentMethod(accessToken, userId, uuid, GrantRequest(Grant(grant))) }

    /** The card-entry page of a card-bind provider, for a card of the pay type. */
    suspend fun getRedirectUrl(accessToken: String, userId: String, payType: String, provider: String): Response<PaymentResponse> =
        RedirectUrlFetcher(this, accessToken, userId, payType, provider)()

    /** Starts a login's SMS verification: a login intent for the member's multipass token, its code sent to their phone. */
    suspend fun resendCode(multipassToken: String): Outcome<LoginIntentData> =
        awaitResponseWithBody { api.api.createLoginIntent(LoginIntentRequest(multipassToken)) }

    /** Confirms the login intent with the code the member received. */
    suspend fun verifyLoginCode(code: String, loginIntentId: String): Outcome<VerifyRequest> =
        awaitResponseWithBody { VerifyLoginContinuation(this, code, loginIntentId).invoke() }

    /** The wallet's theme. */
    suspend fun fetchSettings(): Outcome<ThemeData> = awaitResponseWithBody { api.api.getTheme() }

    /** One of the user's transactions, by the kind of id it is asked with. */
    suspend fun loadWithDefaults(accessToken: String, userUuid: String, idType: String, id: String): Outcome<TransactionResponse> =
        awaitResponseWithBody { api.api.getTransactions(accessToken, userUuid, idType, id) }

    /**
     * Tops up the stored value [storedValueCode] by [amount], paid with the payment method [paymentMethodId], under
     * the passcode's grant [passcode]; [requestToken] is the idempotency key. [transactionId], the transaction of
     * an earlier payment page, is not sent: each top-up is a transaction of its own.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun createStoredValue(
        accessToken: String, userUuid: String, requestToken: String, paymentMethodId: String?, passcode: String?,
        amount: Int, storedValueCode: String?, transactionId: String?, currency: String,
    ): Outcome<StoredValueResponse> = awaitResponseWithBody {
        api.api.createStoredValue(
            accessToken, requestToken, userUuid,
            StoredValueRequest(storedValueCode.orEmpty(), paymentMethodId.orEmpty(), amount, currency, Grant(passcode.orEmpty())),
        )
    }
}
