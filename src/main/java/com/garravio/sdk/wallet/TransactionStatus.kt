package com.garravio.sdk.wallet

/** A wallet transaction's status as the backend names it; an unknown one is null. */
enum class TransactionStatus {
    Pending,
    Success,
    Fail,
    Cancel,
    PaymentSuccessful;

    companion object {
        /** Matched without regard to case; an unknown status gives null. */
        fun fromCode(code: String?): TransactionStatus? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }

        fun fromStatus(status: String?): TransactionStatus? = fromCode(status)
    }
}
