package com.garravio.sdk.wallet

/**
 * The wallet's landing: which screen an active wallet opens on. [page] is the value the launching
 * intent carries as "walletLanding".
 */
enum class VerifyMode(val page: String) {
    Manage("Manage"),
    Settings("Settings"),
    ConfirmToPay("ConfirmToPay"),
    StoredValue("StoredValue"),
    PayOffline("PayOffline"),
    Check("Check");

    object Parser {
        fun parse(value: String?): VerifyMode? = entries.firstOrNull { it.page == value }
    }

    companion object {
        fun fromValue(value: String?): VerifyMode? = Parser.parse(value)
    }
}
