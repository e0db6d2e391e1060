package com.garravio.sdk.wallet

/** Error codes any wallet call can answer with; they end the wallet through a shared dialog. */
enum class SharedErrorCode {
    TokenUnauthorized,
    TokenAbandoned,
    DuplicatedLoginDetected;

    object Parser {
        fun parse(value: String?): SharedErrorCode? = entries.firstOrNull { it.name == value }
    }
}
