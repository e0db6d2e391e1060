package com.garravio.sdk.wallet

/** How a pending payment ended before it could be paid, or why its screen can't go on. */
enum class WalletResultType {
    PendingStatusSuccess,
    PendingStatusFail,
    PendingStatusTimeout,
    SystemTempError,
    SystemFatalError;

    companion object {
        /** An error code that names no result is a fatal system error. */
        fun fromErrorCode(code: String?): WalletResultType =
            entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: SystemFatalError
    }
}
