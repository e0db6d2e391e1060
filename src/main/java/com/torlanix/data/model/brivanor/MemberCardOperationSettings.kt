package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

/** The shop's member card settings: whether the functions are under maintenance, and each operation's rule. */
data class MemberCardOperationSettings(
    @Json(name = "IsMaintaining") val isMaintaining: Boolean = false,
    @Json(name = "Operations") val operations: List<MembershipCardOperation> = emptyList(),
)
