package searchresult

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the search result list; a click on it is handed to [listener]. */
class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun interface Listener {
        fun onClick()
    }

    var listener: Listener? = null
}
