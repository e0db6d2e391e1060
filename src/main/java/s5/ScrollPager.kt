package s5

/** Paging of a CMS page's list. */
object ScrollPager {
    /** Told when the list's end comes near and more rows may be loaded. */
    interface LoadingCallback {
        fun onLoadingMore()
    }
}
