package app.wallet.ui

/** The wallet backend's answers to sending a verification code that the verify dialog branches on. */
enum class WalletErrorType {
    VerifiedCodeRestricted,
    VerifiedCodeTempRestricted,
    TypeIncorrect,
    ChannelIncorrect,
    ChannelInvalid,
    UserStatusIncorrect,
    SystemError;

    companion object {
        /** The error code's entry, matched case-insensitively; an unknown code is a SystemError. */
        fun from(value: String?): WalletErrorType = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: SystemError
    }
}
