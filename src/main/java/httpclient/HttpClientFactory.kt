package httpclient

import com.torlanix.base.config.AppConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** OkHttp clients for the shop's APIs. */
object HttpClientFactory {
    /** The interceptors in their order; the logging one last, and only in debug mode. */
    fun create(config: AppConfig.Companion, interceptors: List<Interceptor>, loggingInterceptor: Interceptor): OkHttpClient =
        OkHttpClient.Builder().apply {
            interceptors.forEach { addInterceptor(it) }
            if (config.isDebugMode) addInterceptor(loggingInterceptor)
        }.build()
}
