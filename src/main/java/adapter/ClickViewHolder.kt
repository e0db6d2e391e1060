package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that reports a tap on it to [listener]. */
open class ClickViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {
    fun interface Listener {
        fun onItemClick()
    }
}
