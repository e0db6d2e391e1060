package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.nineyirouter.Router

/** The dashboard's wallet tile: opens the payment wallet. */
class WalletManageClickListener(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        Router.build(WalletActivity::class.java.name).navigate(fragment.context)
    }
}
