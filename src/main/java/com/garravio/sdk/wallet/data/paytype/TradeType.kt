package com.garravio.sdk.wallet.data.paytype

/** Where a transaction was made, as its "channel" names it; an unknown channel is null. */
enum class TradeType {
    Online,
    Offline;

    companion object {
        fun fromChannel(channel: String?): TradeType? = entries.firstOrNull { it.name.equals(channel, ignoreCase = true) }
    }
}
