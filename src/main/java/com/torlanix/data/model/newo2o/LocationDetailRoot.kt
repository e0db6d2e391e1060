package com.torlanix.data.model.newo2o

import com.squareup.moshi.Json

/** The answer of GetLocationDetail: its return code and the store ([datum]). */
class LocationDetailRoot(
    @Json(name = "ReturnCode") val returnCode: String? = null,
    @Json(name = "Message") val message: String? = null,
    @Json(name = "Data") val datum: LocationListDataList? = null,
)
