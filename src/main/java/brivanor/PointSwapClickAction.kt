package brivanor

import com.torlanix.nineyirouter.Router

/** The member zone's PointSwap entry: opens its screen. */
class PointSwapClickAction(private val statusHelper: BrivaNorStatusHelper) : () -> Unit {
    override fun invoke() {
        Router.build("com.torlanix.base.router.args.PointSwapFragment").navigate(statusHelper.context)
    }
}
