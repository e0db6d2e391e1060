/*
 * Holds the shared TrackService; assign it before any read, since an unset lateinit property
 * throws on access.
 */
package app.api

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.retrofit.apiservice.TrackService

/**
 * Holder for the [TrackService] instance.
 */
@StabilityInferred(parameters = 0)
object TrackServiceHolder {
    lateinit var trackService: TrackService
}
