/*
 * Adapts a Kotlin function to RxJava's Function, so flatMap turns each pay status into its text
 * stream.
 */
package shoppingcart.checkout

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** The pay step's flatMap onto [mapper]. */
class PayTypeStatusFlatMap(
    private val mapper: (PayTypeStatus) -> Publisher<String>,
) : Function<PayTypeStatus, Publisher<String>> {
    override fun apply(status: PayTypeStatus): Publisher<String> = mapper(status)
}
