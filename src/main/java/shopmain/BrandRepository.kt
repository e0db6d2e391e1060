/*
 * Fetches the shop's O2O brand data and a brand's outer points. It uses a Retrofit service built
 * lazily on the shop's API host, with the shared OkHttp client and Moshi. Both calls unwrap their
 * `ApiResult` in the same way.
 */
package shopmain

import app.api.ApiServiceLocator
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The shop home's O2O brand data and the member's points at the brand; an answer other than API0001 is thrown. */
class BrandRepository {
    /**
     * Built on the first call, so AppConfig's host name must be set by then.
     */
    private val service: BrandApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://${AppConfig.getHostName()}/")
            .client(ApiServiceLocator.getOkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(ApiServiceLocator.getMoshi()))
            .build()
            .create(BrandApiService::class.java)
    }

    suspend fun getBrandData(shopId: Int): CustomizeBrandData = service.getCustomizeBrand(shopId).data()

    /**
     * The URL is absolute, so Retrofit uses it in place of the base URL.
     */
    suspend fun getOuterPoint(url: String): OuterPoint = service.getOuterPoint(url).data()

    /**
     * Code API0001 with non-null data yields the data. Any other code, or null data, throws with
     * the code and message.
     */
    private fun <T> ApiResult<T>.data(): T =
        data.takeIf { returnCode == "API0001" } ?: throw IllegalStateException("$returnCode $message")
}
