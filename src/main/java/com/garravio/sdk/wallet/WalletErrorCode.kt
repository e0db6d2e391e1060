package com.garravio.sdk.wallet

/** The pending-payment lookup's error codes; an unknown one is SystemError. */
enum class WalletErrorCode {
    NotFound,
    SystemError,
}
