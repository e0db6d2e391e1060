/*
 * Declares the wallet's HTTP endpoints for Retrofit, which generates the implementation and
 * resolves each relative path against its configured base URL. Every call is a suspend function
 * returning a Retrofit Response, so a non-2xx reply arrives as a value to inspect rather than as
 * an exception. Most users routes send the access token in an N1-ACCESS-TOKEN header and fill
 * {user-uuid} from a path argument. Payment, stored-value and payment-code creation also send an
 * N1-IDEMPOTENCY-KEY header.
 */
package com.garravio.sdk.wallet

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletApi {
    /**
     * Settings and theme are fetched with no header, path or query argument.
     */
    @GET("settings")
    suspend fun getSettings(): Response<WalletSettings>

    @GET("theme")
    suspend fun getTheme(): Response<ThemeData>

    /**
     * Login-intent creation, multipass login and intent update send no access token; the update
     * posts a VerifyCode to the intent named by loginIntentId.
     */
    @POST("login-intents")
    suspend fun createLoginIntent(
        @Body loginIntentRequest: LoginIntentRequest
    ): Response<LoginIntentData>

    @POST("users/multipass-login")
    suspend fun multipassLogin(
        @Body loginData: LoginData
    ): Response<VerifyRequest>

    @POST("login-intents/{login-intent-id}")
    suspend fun updateLoginIntent(
        @Path("login-intent-id") loginIntentId: String,
        @Body userCreateRequest: VerifyCode
    ): Response<VerifyRequest>

    /**
     * Posts GrantPasscodeData for the user and returns the server's GrantResponse.
     */
    @POST("users/{user-uuid}/grant")
    suspend fun grantUserAccess(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String,
        @Body verifyRequest: GrantPasscodeData
    ): Response<GrantResponse>

    /**
     * The three passcode calls return Response<Unit>, so only the status matters; create uses
     * POST, while update and reset use PUT with the same NewPasscodeData body on different paths.
     */
    @POST("users/{user-uuid}/transaction-passcodes")
    suspend fun createTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String,
        @Body passcodeRequest: CreateTransactionPasscodeRequest
    ): Response<Unit>

    @PUT("users/{user-uuid}/transaction-passcodes")
    suspend fun updateTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String,
        @Body resetPasscode: NewPasscodeData
    ): Response<Unit>

    @PUT("users/{user-uuid}/transaction-passcodes/reset")
    suspend fun resetTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String,
        @Body resetPasscode: NewPasscodeData
    ): Response<Unit>

    @GET("users/{user-uuid}")
    suspend fun getUser(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String
    ): Response<WalletUser>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null transactionType or
     * source is simply absent from the URL.
     */
    @GET("users/{user-uuid}/recommendations")
    suspend fun getRecommendations(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String,
        @Query("transactionType") transactionType: String?,
        @Query("source") source: String?
    ): Response<RecommendationsData>

    /**
     * amount travels as a String query value and, like payType and scope, is omitted when null.
     */
    @GET("users/{user-uuid}/payment-methods")
    suspend fun getPaymentMethods(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String,
        @Query("payType") payType: String?,
        @Query("scope") scope: String?,
        @Query("amount") amount: String?
    ): Response<PaymentMethodsResponse>

    /**
     * Fetches one method's detail; amount goes out as a query value only when non-null.
     */
    @GET("users/{user-uuid}/payment-methods/{payment-method-id}")
    suspend fun getPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") userUuid: String,
        @Path("payment-method-id") paymentMethodId: String?,
        @Query("amount") amount: String?
    ): Response<CreditCardDetailResponse>

    @POST("users/{user-uuid}/payment-methods")
    suspend fun addPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Body paymentData: PaymentData
    ): Response<PaymentResponse>

    /**
     * Voiding is a POST with a GrantRequest body on the method's void sub-path.
     */
    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/void")
    suspend fun voidPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") paymentMethodId: String?,
        @Body paymentData: GrantRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/set-default")
    suspend fun setDefaultPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") paymentMethodId: String?,
        @Body paymentData: PayTypeRequest
    ): Response<Unit>

    /**
     * request-verification and verifications both post a VerificationRequest; the verify and
     * confirm-verification calls post VerificationVerify, and only confirm-verification returns a
     * GrantResponse.
     */
    @POST("users/{user-uuid}/transaction-passcodes/request-verification")
    suspend fun requestPasscodeVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/verifications")
    suspend fun createVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/verifications/verify")
    suspend fun verifyPasscodeVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Body verifyRequest: VerificationVerify
    ): Response<Unit>

    @POST("users/{user-uuid}/transaction-passcodes/confirm-verification")
    suspend fun confirmVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Body verifyRequest: VerificationVerify
    ): Response<GrantResponse>

    @POST("users/{user-uuid}/payments")
    suspend fun createPayment(
        @Header("N1-IDEMPOTENCY-KEY") requestToken: String?,
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Body paymentData: PayRequestData
    ): Response<PayResponse>

    /** Pays a session's transaction with a card number typed in, not with a stored method. */
    @POST("wallets/{wallet-id}/sessions/{session-id}/transactions/{transaction-id}/pay")
    suspend fun pay(
        @Path("wallet-id") walletId: String,
        @Path("session-id") sessionId: String,
        @Path("transaction-id") transactionId: String,
        @Body request: PayRequest
    ): Response<PayResponse>

    /**
     * Header parameters come in the reverse order from createPayment; Retrofit binds headers by
     * annotation, so parameter order does not change the request.
     */
    @POST("users/{user-uuid}/stored-values")
    suspend fun createStoredValue(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Header("N1-IDEMPOTENCY-KEY") requestToken: String?,
        @Path("user-uuid") uuid: String,
        @Body storedValueRequest: StoredValueRequest
    ): Response<StoredValueResponse>

    /**
     * Both idType and id are query values and each is omitted when null.
     */
    @GET("users/{user-uuid}/transactions")
    suspend fun getTransactions(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("user-uuid") uuid: String,
        @Query("idType") idType: String?,
        @Query("id") id: String?
    ): Response<TransactionResponse>

    /**
     * idempotentKey fills the same N1-IDEMPOTENCY-KEY header that createPayment and
     * createStoredValue take as requestToken.
     */
    @POST("users/{user-uuid}/payment-codes")
    suspend fun createPaymentCode(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Header("N1-IDEMPOTENCY-KEY") idempotentKey: String?,
        @Path("user-uuid") uuid: String,
        @Body paymentData: VerifyCodeState
    ): Response<TransactionData>

    /**
     * Takes a non-null code query value and sends no access token, unlike the users routes.
     */
    @GET("pending-payments")
    suspend fun getPendingPayments(
        @Query("code") verificationCode: String
    ): Response<PendingPaymentsResponse>
}
