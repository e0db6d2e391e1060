/*
 * Maps an index to the mapper's result for the list element at that index.
 */
package app.wallet.ui

class ListItemMapperLambda<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : Function1<Int, R> {
    override fun invoke(index: Int): R {
        // An index outside 0 until items.size throws.
        val element = items[index]
        return mapper(element)
    }
}
