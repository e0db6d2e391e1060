package app.wallet.ui

/** The wallet backend's answers to sending a verification code that its callers branch on. */
enum class ResendErrorCode {
    VerifiedCodeRestricted,
    VerifiedCodeTempRestricted;

    companion object {
        fun fromValue(value: String?): ResendErrorCode? = entries.firstOrNull { it.name == value }
    }
}
