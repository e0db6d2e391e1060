package com.garravio.sdk.wallet

/** A card's instalment lookup's error codes; an unknown one is SystemError. */
enum class InstalmentErrorCode {
    NotFound,
    SystemError,
}
