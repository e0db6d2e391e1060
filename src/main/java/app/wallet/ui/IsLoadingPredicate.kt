package app.wallet.ui

private object IsLoadingPredicate : (PasscodeInput.State) -> Boolean {

    /**
     * True only for Loading. Every other PasscodeInput state gives false.
     */
    override fun invoke(state: PasscodeInput.State) = state == PasscodeInput.State.Loading
}
