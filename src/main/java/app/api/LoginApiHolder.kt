/*
 * Holds the shared LoginApiService, which must be assigned before first read, because reading an
 * unset lateinit property throws UninitializedPropertyAccessException.
 */
package app.api

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.retrofit.apiservice.LoginApiService

/**
 * Holder for the [LoginApiService] instance.
 */
@StabilityInferred(parameters = 0)
object LoginApiHolder {
    lateinit var loginApiService: LoginApiService
}
