package com.garravio.sdk.wallet

/** A pending payment's status, by its exact name. */
enum class PendingStatus {
    Pending,
    Success,
    Cancel,
}
