package com.garravio.sdk.wallet

/** A payment method row the user can act on, named by its uuid. */
interface SelectableItem {
    val uuid: String
}
