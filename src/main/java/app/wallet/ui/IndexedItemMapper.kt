/*
 * Maps an index to the stored item run through the mapper; an index out of range throws.
 */
package app.wallet.ui

class IndexedItemMapper(
    mapper: ReturnNullLambda,
    items: ArrayList<Any?>
) : (Int) -> Any? {
    val mapper: (Any?) -> Any? = mapper
    val items: List<Any?> = items

    override fun invoke(params: Int): Any? {
        val item = items[params]
        return mapper(item)
    }
}
