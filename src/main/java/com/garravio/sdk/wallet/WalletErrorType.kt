package com.garravio.sdk.wallet

/** Why the add-card sheet could not open a provider's card-entry page. */
enum class WalletErrorType {
    MethodNotSupported,
    SystemFatalError,
}
