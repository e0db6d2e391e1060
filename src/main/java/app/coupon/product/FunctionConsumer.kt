/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each value.
 */
package app.coupon.product

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
