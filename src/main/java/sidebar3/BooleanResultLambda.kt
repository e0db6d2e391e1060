package sidebar3

import sidebar2.RefereeItemToggleListener

/**
 * Unwraps the value as Boolean; any other type throws ClassCastException.
 */
class BooleanResultLambda(callback: RefereeItemToggleListener) : ((data: Any) -> Unit) {
    private val callback: SidebarRepo.BooleanCallback = callback
    override fun invoke(result: Any) {
        val data = result as Boolean
        callback.onResult(data)
    }
}
