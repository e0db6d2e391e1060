package com.garravio.sdk.wallet

/** A transaction's status as the backend names it. */
enum class TransactionStatus {
    Pending,
    Success,
    Fail,
    Cancel;

    companion object {
        /** Matched without regard to case; an unknown status gives null. */
        fun fromCode(code: String?): TransactionStatus? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
