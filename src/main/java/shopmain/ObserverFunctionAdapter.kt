package shopmain

import androidx.lifecycle.Observer
import com.quasatra.app.morpheus.DCInitInfo
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: QuasaTraInitHandler) :
    Observer<DCInitInfo?>,
    FunctionAdapter {
    /**
     * Equality and hash follow the wrapped handler, so LiveData treats adapters around the same
     * handler as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Null values are passed on too, and the handler then logs QuasaTra as unavailable.
     */
    override fun onChanged(value: DCInitInfo?) {
        function.invoke(value)
    }
}
