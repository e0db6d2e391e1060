package com.garravio.sdk.wallet

/** What a web page asks for through getAppInfo. */
enum class JsWrapper {
    Wallet,
    User,
    CreditCardPage,
}
