/*
 * Routes a click to one of four owners by kind, with target cast to whatever that branch needs: a
 * LINE login button, a floating toolbox presenter, a plain function of the view, or a staff board
 * item list.
 */
package click.handlers

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.staffboarddetail.ui.StaffBoardSingleItemList
import staffboard.SingleItemView

/** Forwards a click to one of several unrelated owners, chosen by [kind]. */
class RoutedClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 ->
                LineLoginButton.handleClick(target as LineLoginButton)
            1 ->
                (target as FloatingToolbox).presenter.onToolboxClick()
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (View) -> Unit
                function.invoke(view)
            }
            else -> {
                val list = target as StaffBoardSingleItemList
                // The clicked view must be a SingleItemView, and without an item listener the
                // click is ignored.
                list.itemClickListener?.onItemClick((view as SingleItemView).data)
            }
        }
    }
}
