/*
 * Gives process-wide access to the shopping cart HTTP service. The Retrofit client is built lazily
 * on the first read of apiService. It uses the cart interceptor plus interceptors that
 * InterceptorFactory makes for cart calls, and it targets the host from ApiHost. The two calls
 * wrap their arguments for the service and pass the resulting Flowable through the app's shared Rx
 * transformer.
 */
package shoppingcart

import app.main.ui.AppContextHolder
import app.main.ui.RxTransformers
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiService
import converter.JsonConverterFactory
import gsonprovider.GsonBuilderProvider
import httpclient.HttpClientFactory
import io.reactivex.Flowable
import network.ApiHost
import network.InterceptorFactory
import network.ResponseConverterFactory
import okhttp3.Interceptor
import retrofit2.Retrofit

object ShoppingCartApi {

    /**
     * A single instance is created with the object and shared by every request the service makes.
     */
    private val interceptor = ShoppingCartInterceptor()

    private val apiServiceLazy = lazy {
        val host: String = ApiHost.host
        // The list starts with the cart interceptor, then receives the factory interceptors built
        // with isShoppingCartApi set to true.
        val interceptors = mutableListOf<Interceptor>(interceptor)
            .also {
                it.addAll(
                    InterceptorFactory.createInterceptors(
                        context = AppContextHolder.context,
                        isTestMode = AppConfig.isTestMode(),
                        apiKey = AppConfig.getApiKey(),
                        isShoppingCartApi = true,
                    ),
                )
            }
        val okHttpClient = HttpClientFactory.create(
            AppConfig,
            interceptors,
            InterceptorFactory.loggingInterceptor,
        )
        // Retrofit tries converter factories in the order they were added, so
        // ResponseConverterFactory gets the first chance before the Gson-based JSON converter.
        Retrofit.Builder()
            .baseUrl("https://$host")
            .client(okHttpClient)
            .addConverterFactory(ResponseConverterFactory())
            .addConverterFactory(JsonConverterFactory(GsonBuilderProvider.get().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(NyShoppingCartApiService::class.java)
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build one client, and
     * later reads return that same instance.
     */
    val apiService: NyShoppingCartApiService
        get() = apiServiceLazy.value

    @JvmStatic
    @JvmOverloads
    fun addToCartRx(
        salePageType: Int,
        salePageId: Long,
        skuId: Long,
        quantity: Int,
        optionalTypeDef: String,
        shopId: Int,
        getSource: Boolean
    ): Flowable<*> {
        // Request fields follow the parameter order, and the last field is always passed as null.
        val requestBody = AddToShoppingCartRequest(
            salePageType,
            salePageId,
            skuId,
            quantity,
            optionalTypeDef,
            shopId,
            getSource,
            null
        )
        return apiService.getAddToShoppingCartRx(requestBody).compose(RxTransformers.applyCompose())
    }

    @JvmStatic
    fun getShoppingCart2(
        shopId: Int,
        appVer: String,
        useCartRuleSource: String?,
        promoCode: String,
        promoCodePoolGroupId: String,
        preCheckFGiveAwayPopup: Int,
    ): Flowable<String> {
        // useCartRuleSource may be null and is forwarded unchanged, while the other arguments are
        // non-null.
        return apiService.getShoppingCart(
            shopId,
            appVer,
            useCartRuleSource,
            promoCode,
            promoCodePoolGroupId,
            preCheckFGiveAwayPopup,
        ).compose(RxTransformers.applyCompose())
    }
}
