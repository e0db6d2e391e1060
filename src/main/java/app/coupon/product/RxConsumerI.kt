/*
 * Turns RxActionI, cast to a one-argument function, into an RxJava Consumer that drops the
 * function's result.
 */
package app.coupon.product

import io.reactivex.functions.Consumer

class RxConsumerI(function: RxActionI) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as Function1<Any?, Any?>

    override fun accept(item: Any?) {
        function.invoke(item)
    }
}
