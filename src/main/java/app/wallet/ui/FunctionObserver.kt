/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each value to it.
 */
package app.wallet.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Equal to any observer adapter that wraps the same function
    override fun equals(other: Any?): Boolean {
        // Comparing delegates lets two adapters of the same function count as the same observer.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Must stay consistent with equals, which compares the wrapped functions.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
