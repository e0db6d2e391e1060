/*
 * Routes a dialog button press by an integer type: type 0 returns the member-card view model to
 * the previous step, and any other type closes the promotion screen's activity.
 */
package quanelor

import android.content.DialogInterface
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

internal class ActionBarDialogClickListener(
    private val fragment: ActionBarFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The type must match the fragment's real class, or the cast throws ClassCastException.
        when (type) {
            0 -> (fragment as ForgetMemberCardFragment).viewModel.goBack()
            else -> (fragment as PromoteDetailFragment).activity?.finish()
        }
    }
}
