/*
 * Wraps a PaymentClient's start method as a three-argument function, letting the wallet dialog
 * launch a wallet page with two boolean flags.
 */
package shopmain

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import wallet.PaymentClient
import wallet.WalletPageType

class WalletStartReference(client: PaymentClient) : FunctionReferenceImpl(
    3,
    client,
    PaymentClient::class.java,
    "start",
    "start(Lwallet/WalletPageType;ZZ)V",
    0
), Function3<WalletPageType, Boolean, Boolean, Any?> {
    override fun invoke(p1: WalletPageType, p2: Boolean, p3: Boolean) {
        (this.receiver as PaymentClient).start(p1, p2, p3)
    }
}
