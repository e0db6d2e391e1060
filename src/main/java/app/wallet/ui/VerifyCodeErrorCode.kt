package app.wallet.ui

/** The wallet backend's answers to a user verification's code that its callers branch on. */
enum class VerifyCodeErrorCode {
    VerifiedCodeIncorrect,
    VerifiedCodeInvalid,
    ChannelIncorrect,
    ChannelInvalid,
    TypeIncorrect,
    UserStatusIncorrect;

    companion object {
        fun fromValue(value: String?): VerifyCodeErrorCode? = entries.firstOrNull { it.name == value }
    }
}
