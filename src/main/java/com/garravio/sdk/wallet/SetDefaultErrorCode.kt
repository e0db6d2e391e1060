package com.garravio.sdk.wallet

/** The error codes a set-default call answers with. */
enum class SetDefaultErrorCode {
    NotFound,
    TooManyRequest,
    SystemError,
}
