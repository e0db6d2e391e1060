/*
 * Adapts a BooleanResultLambda to RxJava's Consumer by forwarding each item to it.
 */
package sidebar3

import io.reactivex.functions.Consumer

class FunctionConsumer(callback: BooleanResultLambda) : Consumer<Any> {
    private val callback: (Any) -> Unit = callback
    override fun accept(t: Any) = callback(t)
}
