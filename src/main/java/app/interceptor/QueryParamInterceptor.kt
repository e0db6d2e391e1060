/*
 * Rewrites each outgoing OkHttp request's URL to carry a shopId and a lang query parameter, then
 * passes the new request down the chain, keeping any shopId the caller already set.
 */
package app.interceptor

import android.content.Context
import com.torlanix.base.config.AppConfig
import locale.LanguageProvider
import okhttp3.Interceptor
import okhttp3.Response

class QueryParamInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val queryParameters = request.url.queryParameterNames

        val modifiedUrl = url.newBuilder().apply {
            var containsShopId = false

            // The match ignores case, so a URL with ?ShopId=5 keeps its own value and no second
            // shopId is added.
            for (name in queryParameters) {
                if (name.equals("shopId", ignoreCase = true)) {
                    containsShopId = true
                }
            }

            if (!containsShopId) {
                addQueryParameter("shopId", AppConfig.getShopId().toString())
            }
            addQueryParameter("lang", LanguageProvider(context).language())
        }.build()

        val modifiedRequest = request.newBuilder().url(modifiedUrl).build()
        return chain.proceed(modifiedRequest)
    }
}
