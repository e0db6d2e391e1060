package app.wallet.ui

// Resets the loading flag, then runs onDismiss
class DismissAndInvokeLambda(
    private val state: WalletViewModel,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    /**
     * Clears loading before running onDismiss, so the callback sees a settled flag.
     */
    override fun invoke() {
        state.isLoading.value = false
        onDismiss()
    }
}
