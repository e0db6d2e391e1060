package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.Router

/** The dashboard's wallet tile: opens the payment wallet. */
class WalletManageClickListener(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        Router.build("com.torlanix.base.router.args.WalletActivity").navigate(fragment.context)
    }
}
