package app.wallet.ui

/** A call's success: loading stops, the answer goes to [update], then [onDone] runs. */
class StoredCardUpdate<T>(
    private val viewModel: WalletViewModel,
    private val update: (T) -> Unit,
    private val onDone: () -> Unit,
) : (T) -> Unit {
    override fun invoke(answer: T) {
        viewModel.isLoading.value = false
        update(answer)
        onDone()
    }
}
