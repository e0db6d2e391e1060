package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import model.MemberZoneData

/** A member zone section's view holder; [bindData] shows its data (by default, nothing). */
open class MemberZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bindData(data: MemberZoneData) {}
}
