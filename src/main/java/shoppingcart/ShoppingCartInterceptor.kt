package shoppingcart

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

/** Keeps the cart's session: the cookies the cart API sets go back with every later cart request. */
class ShoppingCartInterceptor : Interceptor {
    private val cookies = ConcurrentHashMap<String, String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            if (cookies.isNotEmpty()) header("Cookie", cookies.entries.joinToString("; ") { "${it.key}=${it.value}" })
        }.build()
        return chain.proceed(request).also { response ->
            response.headers("Set-Cookie").map { it.substringBefore(';').split('=', limit = 2) }
                .filter { it.size == 2 }
                .forEach { (name, value) -> cookies[name.trim()] = value.trim() }
        }
    }
}
