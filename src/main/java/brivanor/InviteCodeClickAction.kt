package brivanor

import com.torlanix.nineyirouter.Router

/** The member zone's InviteCode entry: opens its screen. */
class InviteCodeClickAction(private val statusHelper: BrivaNorStatusHelper) : () -> Unit {
    override fun invoke() {
        Router.build("com.torlanix.base.router.args.InviteCodeFragment").navigate(statusHelper.context)
    }
}
