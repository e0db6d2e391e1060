/*
 * One click listener shared by two kinds of list holder, with kind choosing the casts. Kind 0
 * expects a CardItemHolder with a MemberCardData item; any other kind expects a
 * StaffBoardViewHolder with a StaffBoardItem.
 */
package cardmanager.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import boardmodel.StaffBoardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardData
import staffboard.StaffBoardViewHolder

internal class HolderClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val item: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = holder as CardItemHolder
                val item = item as MemberCardData
                val onCardClick = holder.onCardClick
                // With no onCardClick callback set, the click does nothing.
                if (onCardClick != null) {
                    onCardClick.invoke(item)
                }
            }
            else -> {
                val viewHolder = holder as StaffBoardViewHolder
                val item = item as StaffBoardItem
                viewHolder.listener.onItemClick(item.id, item.title, item.content)
            }
        }
    }
}
