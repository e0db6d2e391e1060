package com.garravio.sdk.wallet.data.paytype

/** A transaction's channel, as the backend's "channel" names it. */
enum class TransactionType {
    Online,
    Offline;

    companion object {
        fun parse(value: String?): TransactionType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
