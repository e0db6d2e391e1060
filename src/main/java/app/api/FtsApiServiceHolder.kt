/*
 * Holds the shared FtsApiService; reading it before anything assigns it throws
 * UninitializedPropertyAccessException.
 */
package app.api

import com.torlanix.retrofit.apiservice.FtsApiService

/**
 * FtsApiService 延迟初始化 owner。
 */
object FtsApiServiceHolder {
    lateinit var ftsApiService: FtsApiService
}
