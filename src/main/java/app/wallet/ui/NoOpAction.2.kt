package app.wallet.ui

/**
 * Shared singleton for callbacks that must do nothing.
 */
internal object NoOpAction: () -> Unit {
    override fun invoke() {}

}
