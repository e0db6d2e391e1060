package app.wallet

import com.garravio.sdk.wallet.CardType

/** What the wallet is opened for. */
object WalletRequests {
    /** A card of the member's: [cardCode] names the member whose wallet opens. */
    class WalletCardRequest(val cardType: CardType, val cardCode: String)
}
