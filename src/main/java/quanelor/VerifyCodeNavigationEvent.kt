package quanelor

/** The verify code went to [cellPhone]: the verify-code screen opens. */
data class VerifyCodeNavigationEvent(val cellPhone: String)
