package com.garravio.sdk.wallet

/** What the card screen does after a failed set-default. */
enum class SetDefaultErrorAction {
    SetDefaultFail,
    Reselect,
    SystemFatalError,
}
