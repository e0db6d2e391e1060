/*
 * Holds whether the member has a referee, the IsRefereeManBindFromGuid flag, and the referee's
 * location name and name.
 */
package com.torlanix.data.model.referee

import com.squareup.moshi.Json

data class HasRefereeInfo(
    @Json(name = "IsHasRefereeMan") val isHasRefereeMan: Boolean = false,
    @Json(name = "IsRefereeManBindFromGuid") val isRefereeManBindFromGuid: Boolean = false,
    @Json(name = "LocationName") val locationName: String? = null,
    @Json(name = "Name") val name: String? = null,
)
