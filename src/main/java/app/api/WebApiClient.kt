package app.api

import com.torlanix.retrofit.apiservice.WebApiService

/** The web API for Kotlin callers; the same service as [ApiServiceLocator.getWebApiService]. */
object WebApiClient {
    @JvmStatic
    fun getWebApiServiceKt(): WebApiService = ApiServiceLocator.getWebApiService()
}
