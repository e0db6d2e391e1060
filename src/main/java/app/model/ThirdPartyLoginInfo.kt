package app.model

/** The shop's third-party sign-in: the provider's name and the page where the member authorizes the shop. */
data class ThirdPartyLoginInfo(val name: String, val authUrl: String?)
