/*
 * Adapts a one-argument Kotlin function into an RxJava Consumer, forwarding each value.
 */
package shopmain

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any> {
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }
}
