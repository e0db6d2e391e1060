package com.torlanix.data.model.login

import com.squareup.moshi.Json

/** Whether the shop takes new members in the app. */
data class RegistrationSettingToggle(@Json(name = "IsEnabled") val isEnabled: Boolean = false)

/** The shop's third-party sign-in: the provider and the page that asks the member to authorize the shop. */
data class ThirdPartyAuthInfo(
    @Json(name = "Name") val name: String = "",
    @Json(name = "ReturnUrl") val returnUrl: String? = null,
)

/** The member a sign-in gave. */
data class LoginMemberData(
    @Json(name = "MemberCode") val memberCode: String = "",
    @Json(name = "MemberId") val memberId: Long = 0,
)

/** The fields the shop's registration asks for. */
data class RegisterMemberField(@Json(name = "Name") val name: String = "", @Json(name = "IsRequired") val isRequired: Boolean = false)
