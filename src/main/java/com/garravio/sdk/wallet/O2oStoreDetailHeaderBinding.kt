package com.garravio.sdk.wallet

/** A dialog the confirm-to-pay screen shows: the payment's time ran out, the card is gone, or a system error. */
enum class O2oStoreDetailHeaderBinding {
    Timeout,
    MethodNotFound,
    SystemFatalError,
}
