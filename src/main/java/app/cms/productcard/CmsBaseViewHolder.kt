package app.cms.productcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a CMS page: [bind] shows a CmsItem, by default through [bindData]. */
abstract class CmsBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: Any) {
        bindData(item)
    }

    open fun bindData(item: Any) {}

    /** Frees what the row holds while it is on screen. */
    open fun unbind() {}
}
