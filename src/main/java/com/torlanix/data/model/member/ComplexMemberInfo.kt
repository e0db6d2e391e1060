/*
 * Holds a member's id, name, cell phone and member cards, read by Moshi from capitalised keys; the
 * cards are null when absent.
 */
package com.torlanix.data.model.member

import com.squareup.moshi.Json

data class ComplexMemberInfo(
    @Json(name = "MemberId") val memberId: Int = 0,
    @Json(name = "Name") val name: String? = null,
    @Json(name = "CellPhone") val cellPhone: String? = null,
    @Json(name = "MemberCards") val memberCards: List<MemberCard>? = null,
)
