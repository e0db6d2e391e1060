package app.wallet.ui

/** The wallet backend's answers to a login's verification code that its callers branch on. */
enum class VerifyErrorCode {
    VerifiedCodeIncorrect,
    VerifiedCodeInvalid,
    ConsecutiveLoginAttemptFail,
    SystemError,
}
