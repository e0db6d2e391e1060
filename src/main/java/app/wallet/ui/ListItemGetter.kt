package app.wallet.ui

/**
 * Always returns null; an out-of-range index still throws.
 */
class ListItemGetter(private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(itemIndex: Int): Any? {
        // The item is read, but no content type is given for it
        items[itemIndex]
        return null
    }

}
