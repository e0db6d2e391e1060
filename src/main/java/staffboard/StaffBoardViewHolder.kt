package staffboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A staff board's row; a click on it goes to [listener] with the board's id, title and content. */
class StaffBoardViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {
    fun interface Listener {
        fun onItemClick(id: String, title: String, content: String)
    }
}
