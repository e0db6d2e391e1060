/*
 * Adapts a plain function into a LiveData Observer, passing each onChanged value straight to it.
 */
package app.productcard2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Exposes the wrapped function so equals can compare adapters by their delegates.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        var result = false
        // Any Observer that also implements FunctionAdapter is compared by its delegate, so an
        // adapter of another class can be equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            result = function == other.getFunctionDelegate()
        }
        return result
    }

    /**
     * Equal adapters wrap equal functions, so they also share this hash code.
     */
    override fun hashCode(): Int = function.hashCode()
}
