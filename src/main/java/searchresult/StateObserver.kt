package searchresult

import androidx.recyclerview.widget.GridLayoutManager
import app.salepage.list.ListStyle
import com.torlanix.search.result.SearchResultFragment

/** Lays the list out in the style picked: its columns follow the style. */
class StateObserver(private val fragment: SearchResultFragment) : (ListStyle) -> Unit {
    override fun invoke(style: ListStyle) {
        fragment.configureLayout(fragment.layoutConfig, style)
        (fragment.recyclerView.layoutManager as? GridLayoutManager)?.spanCount = style.spanCount
        fragment.productAdapter.notifyDataSetChanged()
    }
}
