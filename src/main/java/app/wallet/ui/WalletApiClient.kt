/*
 * Builds one Retrofit client for the wallet endpoints. Every request passes through an auth
 * interceptor given the publishable key and locale, and bodies are converted by Moshi with the
 * registered adapters. Both API interfaces are created from this client on first use.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class WalletApiClient(domain: String, publishableKey: String, locale: String) {
    val retrofit: Retrofit = run {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(publishableKey, locale))
            .build()
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(AdapterRegistry.adapters))
            .baseUrl(domain + "api/wallet/")
            .client(httpClient)
            .build()
    }

    val api: WalletApi by lazy { retrofit.create(WalletApi::class.java) }

    private val apiV2: WalletApiV2 by lazy { retrofit.create(WalletApiV2::class.java) }

    /** The version-2 calls, on the same client. */
    fun v2(): WalletApiV2 = apiV2
}
