package app.wallet.ui

import okhttp3.Interceptor
import okhttp3.Response

/** Names the shop's wallet (its publishable key) and the locale on every wallet request. */
class AuthInterceptor(private val publishableKey: String, private val locale: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("N1-PUBLISHABLE-KEY", publishableKey)
            .header("Accept-Language", locale)
            .build()
    )
}
