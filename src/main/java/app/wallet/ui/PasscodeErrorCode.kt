package app.wallet.ui

/** The error codes the wallet backend answers passcode calls with (grant, set, change, reset). */
enum class PasscodeErrorCode {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    PasscodeIncorrect,
    PasscodeInvalid,
    PasscodeConfirmedIncorrect,
    SystemError,
}
