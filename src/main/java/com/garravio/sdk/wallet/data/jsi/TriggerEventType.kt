package com.garravio.sdk.wallet.data.jsi

/** What a web page asks the app for through triggerApp. */
enum class TriggerEventType {
    UpdateToken,
    CloseWallet,
    Back;

    object Parser {
        fun parse(value: String?): TriggerEventType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }

    companion object {
        fun fromValue(value: String?): TriggerEventType? = Parser.parse(value)
    }
}
