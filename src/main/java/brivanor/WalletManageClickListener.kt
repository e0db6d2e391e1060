package brivanor

import app.main.ui.PreferenceStore
import com.torlanix.MainActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The dashboard's wallet tile: opens the member's payment wallet through MainActivity's membership card observer. */
class WalletManageClickListener(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? MainActivity)?.membershipCardEvents?.value = PreferenceStore().memberCode
    }
}
