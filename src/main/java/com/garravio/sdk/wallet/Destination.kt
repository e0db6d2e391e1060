package com.garravio.sdk.wallet

/** Where the passcode gate goes once the passcode is right (argument "passcode.destination"). */
enum class Destination {
    PayOffline,
    PayOfflineRefresh,
    StoredValue,
    DeleteCard,
    ConfirmToPay,
    ModifyPasscode,
    BioMetrics;

    companion object {
        fun of(name: String?): Destination = entries.firstOrNull { it.name == name } ?: PayOffline
    }
}
