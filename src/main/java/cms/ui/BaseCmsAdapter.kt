package cms.ui

import androidx.recyclerview.widget.RecyclerView

/** A CMS page's list: whether more rows can be loaded and whether a load is under way. */
abstract class BaseCmsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var hasMore = false
    var isLoading = false
}
