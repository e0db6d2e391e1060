package app.wallet.ui

/**
 * Both entries are hidden by default. Each flag pairs with its click callback.
 */
internal data class PasscodeEntryState(
    val hasForgetEntry: Boolean = false,
    val onForgetClick: () -> Unit = DefaultUnitCallback,
    val hasBiometricsEntry: Boolean = false,
    val onBiometricsClick: () -> Unit = NoOpAction3
)
