package app.wallet.ui

private object IsLoadingPredicate : (PasscodeEnterViewModel.State) -> Boolean {

    /**
     * True only for Loading. Every other state gives false.
     */
    override fun invoke(state: PasscodeEnterViewModel.State) = state == PasscodeEnterViewModel.State.Loading
}
