package network

import android.content.Context
import app.interceptor.QueryParamInterceptor
import app.interceptor.UserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/** The interceptors of the shop's API clients. */
object InterceptorFactory {
    /** Logs each request and answer with its body; HttpClientFactory adds it in debug mode only. */
    val loggingInterceptor: Interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * User-Agent on every request, the API key (when set) and the test-mode mark as headers. The
     * cart API names the shop in its own parameters and body, so only the other APIs get the
     * shopId and lang query.
     */
    fun createInterceptors(context: Context, isTestMode: Boolean, apiKey: String, isShoppingCartApi: Boolean): List<Interceptor> =
        listOfNotNull(
            QueryParamInterceptor(context).takeUnless { isShoppingCartApi },
            UserAgentInterceptor(context),
            Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().apply {
                    if (apiKey.isNotBlank()) header("X-Api-Key", apiKey)
                    if (isTestMode) header("X-Test-Mode", "true")
                }.build())
            },
        )
}
