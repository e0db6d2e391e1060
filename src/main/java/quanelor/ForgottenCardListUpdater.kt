/*
 * Pushes each new forgotten-card state into the bind screen's adapter.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardState

internal class ForgottenCardListUpdater(private val fragment: ForgottenMemberCardBindFragment) :
    (ForgottenMemberCardState) -> Unit {
    override fun invoke(state: ForgottenMemberCardState) {
        // A null list leaves the adapter unchanged. Otherwise the whole list is replaced, and
        // notifyDataSetChanged redraws every row.
        state.list?.let {
            fragment.adapter.items = it
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
