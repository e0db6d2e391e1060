package wallet

/** Hears the wallet events of the shop's pages: the page the member asks for. */
interface WalletListener {
    fun onEvent(event: WalletPageType)
}
