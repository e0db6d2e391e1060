package com.garravio.sdk.wallet

/** The wallet's result code, returned by name as "walletResultCode". */
enum class DialogMessage {
    Success,
    Cancel,
    Redirect,
    SystemError,
    IllegalUser,
    InitialFail,
    DuplicatedLogin,
    TokenUnauthorized,
    TokenAbandoned,
    PayResultError,
    PayResultTimeout;

    companion object {
        /** An unknown name is a system error. */
        fun fromName(name: String): DialogMessage = entries.firstOrNull { it.name == name } ?: SystemError

        /** The result a shared error ends the wallet with. */
        fun of(code: SharedErrorCode): DialogMessage = when (code) {
            SharedErrorCode.TokenUnauthorized -> TokenUnauthorized
            SharedErrorCode.TokenAbandoned -> TokenAbandoned
            SharedErrorCode.DuplicatedLoginDetected -> DuplicatedLogin
        }
    }
}
