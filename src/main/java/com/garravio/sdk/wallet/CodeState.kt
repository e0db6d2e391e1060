package com.garravio.sdk.wallet

/** The recommendation call's error codes that are not fatal. */
enum class CodeState {
    TransactionTypeUnsupported;

    companion object {
        fun parse(code: String?): CodeState? = entries.firstOrNull { it.name == code }

        fun from(code: String?): CodeState? = parse(code)
    }
}
