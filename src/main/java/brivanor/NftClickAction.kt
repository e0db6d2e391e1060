package brivanor

import com.torlanix.nineyirouter.Router

/** The member zone's Nft entry: opens its screen. */
class NftClickAction(private val statusHelper: BrivaNorStatusHelper) : () -> Unit {
    override fun invoke() {
        Router.build("com.torlanix.base.router.args.NftListFragment").navigate(statusHelper.context)
    }
}
