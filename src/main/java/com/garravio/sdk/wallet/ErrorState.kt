package com.garravio.sdk.wallet

/** The stored-value screen's error events: try again later, the feature can't be used, or the wallet must close. */
enum class ErrorState {
    SystemTempError,
    MethodError,
    FeatureError,
    SystemFatalError,
}
