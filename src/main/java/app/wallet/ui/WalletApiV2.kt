package app.wallet.ui

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The wallet's version-2 calls, relative to the wallet's base URL like [com.garravio.sdk.wallet.WalletApi]. */
interface WalletApiV2 {
    /** Tops up a stored-value card for an order, in [currencyCode]. */
    @POST("v2/stored-values/{currency-code}/orders/{order-id}")
    suspend fun storedValue(
        @Header("N1-ACCESS-TOKEN") accessToken: String?,
        @Path("currency-code") currencyCode: String,
        @Path("order-id") orderId: String,
        @Body request: StoredValueRequest
    ): Response<Unit>
}
