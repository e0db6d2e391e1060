package app.api

import android.content.Context
import app.interceptor.QueryParamInterceptor
import app.interceptor.UserAgentInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipMemberRegistrationResult
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.AppLoggerService
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.FtsApiService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.ProductPageApiService
import com.torlanix.retrofit.apiservice.SalePageApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import json.adapter.BigDecimalJsonAdapter
import json.adapter.TorlanixDateJsonAdapter
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services of the shop's web APIs. Every request carries the shop id, the
 * language and the app's User-Agent. The hosts come from AppConfig when [init] runs.
 */
object ApiServiceLocator {
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var webApiService: WebApiService
    private lateinit var cdnService: CdnService
    private lateinit var salePageApiService: SalePageApiService
    private lateinit var productPageApiService: ProductPageApiService

    private val moshi: Moshi = Moshi.Builder().add(BigDecimalJsonAdapter()).add(TorlanixDateJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
    private lateinit var eCouponService: ECouponService

    /** Called once at app start with the application context; also fills the service holders. */
    @JvmStatic
    fun init(context: Context) {
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(QueryParamInterceptor(context))
            .addInterceptor(UserAgentInterceptor(context))
            .build()
        val api = retrofit(AppConfig.getHostName())
        val cdn = retrofit(AppConfig.getCdnHost())
        webApiService = api.create(WebApiService::class.java)
        cdnService = cdn.create(CdnService::class.java)
        salePageApiService = api.create(SalePageApiService::class.java)
        productPageApiService = api.create(ProductPageApiService::class.java)
        eCouponService = api.create(ECouponService::class.java)
        FtsApiServiceHolder.ftsApiService = api.create(FtsApiService::class.java)
        O2OApiClient.api2Service = api.create(Api2Service::class.java)
        LoginApiHolder.loginApiService = api.create(LoginApiService::class.java)
        TrackServiceHolder.trackService = api.create(TrackService::class.java)
        AppLoggerHolder.appLoggerService = api.create(AppLoggerService::class.java)
        AppCdnHolder.appCdnService = cdn.create(AppCdnService::class.java)
    }

    private fun retrofit(host: String): Retrofit = Retrofit.Builder()
        .baseUrl("https://$host/")
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
        .build()

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okHttpClient

    @JvmStatic
    fun getWebApiService(): WebApiService = webApiService

    /** The JSON reader and writer of the web APIs' answers. */
    @JvmStatic
    fun getMoshi(): Moshi = moshi

    @JvmStatic
    fun getCdnService(): CdnService = cdnService

    @JvmStatic
    fun getECouponService(): ECouponService = eCouponService

    /** The favourite sale page ids of the member (data: the ids). */
    suspend fun getMemberCollectionIds(shopId: Int, memberCode: String): ApiResult<List<String>> =
        cdnService.getMemberCollectionIds(shopId, memberCode)

    /** The sale page of [code] as CMS modules show it; [isV2] asks for the V2 list (with the picture list). */
    suspend fun getCmsSalePage(shopId: Int, code: String, isV2: Boolean) = cdnService.getCmsSalePage(shopId, code, isV2)

    /** A sale page's info by its id (a hidden one by its code). */
    suspend fun getSalePageV2Info(shopId: Int, id: String, groupId: Int) = salePageApiService.getSalePageV2Info(shopId, id, groupId)

    /** The product page's own web API. */
    fun getProductPageApi(): ProductPageApiService = productPageApiService

    /** The sale page API, for a page's live state. */
    fun getSalePageRealTimeApi(): SalePageApiService = salePageApiService

    /** The sale page API, for a page's regular-order setting. */
    fun getRegularSalePageApi(): SalePageApiService = salePageApiService

    suspend fun addFavoriteSalePage(salePageId: String, shopId: String) = salePageApiService.addFavoriteSalePage(salePageId, shopId)

    suspend fun removeFavoriteSalePage(salePageId: Int, shopId: Int) = salePageApiService.removeFavoriteSalePage(salePageId, shopId)

    suspend fun getBackInStockList(shopId: Int) = salePageApiService.getBackInStockList(shopId)

    /** Saves the member's VIP registration of [type] with its four option switches. */
    suspend fun updateVipMemberRegistration(
        postData: VipMemberPostData,
        type: Int,
        guid: String,
        option1: Boolean,
        option2: Boolean,
        option3: Boolean,
        option4: Boolean,
    ): VipMemberRegistrationResult = app.network.ApiResponseMapper.map(
        webApiService.updateVipMemberRegistration(postData, type, guid, option1, option2, option3, option4)
    )
}
