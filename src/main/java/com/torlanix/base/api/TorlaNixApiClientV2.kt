package com.torlanix.base.api

import app.api.O2OApiClient
import com.torlanix.retrofit.apiservice.Api2Service

/** The second-generation API (api2/…), served by the same host as the web API. */
object TorlaNixApiClientV2 {
    @JvmStatic
    fun getApiService(): Api2Service = O2OApiClient.api2Service
}
