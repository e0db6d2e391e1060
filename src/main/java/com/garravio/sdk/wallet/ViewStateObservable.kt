package com.garravio.sdk.wallet

/** The signed-in wallet user's state, as the backend's user "status" names it. */
enum class ViewStateObservable {
    Active,
    VerificationRequired,
    ActivationRequired,
    Restricted,
    IllegalUser;

    object Parser {
        fun parse(value: String?): ViewStateObservable = entries.firstOrNull { it.name == value } ?: IllegalUser
    }
}
