package com.garravio.sdk.wallet

/** Why the card-entry page of a bind provider could not be had. */
enum class CardEntryError {
    MethodNotSupport,
    SystemFatalError,
}
