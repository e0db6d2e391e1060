/*
 * Acts as an RxJava Consumer that passes each item to the given function and drops the result. The
 * mode does not change the call.
 */
package app.coupon.product

import io.reactivex.functions.Consumer

class SwitchConsumerW(private val function: (Any?) -> Any?, private val mode: Int) : Consumer<Any?> {
    override fun accept(item: Any?) {
        when (mode) {
            0 -> function.invoke(item)
            else -> function.invoke(item)
        }
    }
}
