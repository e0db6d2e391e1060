package app.cms

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/** The web API of CMS pages: one page's modules, [maxCount] of them from [startIndex]. */
interface CmsApiService {
    @GET("webapi/Cms/GetPage")
    suspend fun getPage(
        @Query("shopId") shopId: Int,
        @Query("pageType") pageType: String,
        @Query("pageId") pageId: String?,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): ResponseBody
}
