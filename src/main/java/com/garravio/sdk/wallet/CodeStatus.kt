package com.garravio.sdk.wallet

/** What went wrong on the pay-offline screen; each shows its own dialog. */
enum class CodeStatus {
    CodeExpired,
    EmptyCreditCard,
    MethodError,
    QRCodeError,
    SystemTempError,
    SystemFatalError,
}
