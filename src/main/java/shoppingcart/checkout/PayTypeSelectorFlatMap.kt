/*
 * Adapts a Kotlin function to RxJava's Function, so a flatMap can call it on each installed flag.
 */
package shoppingcart.checkout

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** The pay step's flatMap onto [selector]. */
class PayTypeSelectorFlatMap(
    private val selector: (Boolean) -> Publisher<PayTypeStatus>,
) : Function<Boolean, Publisher<PayTypeStatus>> {
    override fun apply(installed: Boolean): Publisher<PayTypeStatus> = selector(installed)
}
