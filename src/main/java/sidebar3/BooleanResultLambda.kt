/*
 * Casts an Rx result to Boolean and passes it to the callback; a non-Boolean value throws
 * ClassCastException.
 */
package sidebar3



class BooleanResultLambda(callback: SidebarRepo.BooleanCallback) : ((Any) -> Unit) {
    private val callback: SidebarRepo.BooleanCallback = callback
    override fun invoke(result: Any) {
        val data = result as Boolean
        callback.onResult(data)
    }
}
