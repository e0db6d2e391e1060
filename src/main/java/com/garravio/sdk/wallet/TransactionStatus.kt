package com.garravio.sdk.wallet

/** A wallet transaction's status; an unknown one is null. */
enum class TransactionStatus {
    Pending,
    Success,
    Fail,
    Cancel,
    PaymentSuccessful;

    companion object {
        fun fromCode(status: String?): TransactionStatus? = entries.firstOrNull { it.name.equals(status, ignoreCase = true) }

        fun fromStatus(status: String?): TransactionStatus? = fromCode(status)
    }
}
