package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.Router

/** After the account was deleted: back to the shop's home. */
class DeleteAccountObserver(private val fragment: BrivaNorFragmentV3) : (Boolean?) -> Unit {
    override fun invoke(done: Boolean?) {
        if (done == true) Router.build("home").navigate(fragment.context)
    }
}
