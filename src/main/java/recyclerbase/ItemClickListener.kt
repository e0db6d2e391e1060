package recyclerbase

/** Told of a click on a list's item at [position]. */
fun interface ItemClickListener<T> {
    fun onItemClick(position: Int, item: T)
}
