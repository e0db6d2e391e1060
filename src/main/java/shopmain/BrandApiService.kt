package shopmain

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The web API of the shop home's O2O brand. */
interface BrandApiService {
    @GET("webapi/O2O/GetCustomizeBrand")
    suspend fun getCustomizeBrand(@Query("shopId") shopId: Int): ApiResult<CustomizeBrandData>

    /** The outer point URL is the brand's own, taken as it is. */
    @GET
    suspend fun getOuterPoint(@Url url: String): ApiResult<OuterPoint>
}
