package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

/** The shop's setting of one member card operation. */
data class MembershipCardOperation(
    @Json(name = "Type") val type: MembershipCardOperationType? = null,
    @Json(name = "ValidateRule") val validateRule: MembershipCardOperationValidateRule? = null,
    @Json(name = "SuffixCode") val suffixCode: String? = null,
)
