package app.wallet.ui

// Looks the item up by index; the resulting content type is always null.
class ItemAccessor(val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }
}
