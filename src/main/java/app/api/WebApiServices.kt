package app.api

import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.WebApiService

/** The web API service of [ApiServiceLocator], for the top-level calls of this package. */
val webApiService: WebApiService
    get() = ApiServiceLocator.getWebApiService()

/** The CDN service of [ApiServiceLocator]. */
val cdnService: CdnService
    get() = ApiServiceLocator.getCdnService()
