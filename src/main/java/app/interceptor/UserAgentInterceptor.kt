/*
 * Adds a User-Agent header to each request; the value is built from the Context on first use, then
 * reused from UserAgentUtils.userAgent.
 */
package app.interceptor

import android.content.Context
import com.torlanix.utils.UserAgentUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // The user agent is built once and cached in UserAgentUtils.
        val ua = synchronized(UserAgentUtils::class.java) {
            if (context == null) {
                throw NullPointerException("Context cannot be null")
            }
            // Checking inside the class-wide lock means concurrent requests build the value only
            // once; the first to enter creates it.
            if (UserAgentUtils.userAgent == null) {
                UserAgentUtils.userAgent = UserAgentUtils.createUserAgent(context)
            }
            UserAgentUtils.userAgent
        }

        val requestBuilder: Request.Builder = originalRequest.newBuilder()
        requestBuilder.addHeader("User-Agent", ua!!)
        return chain.proceed(requestBuilder.build())
    }
}
