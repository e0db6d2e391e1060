/*
 * Turns the installed flag from PayTypeEmitter into the pay type's status: Ready when its app is
 * installed, NotInstalled otherwise.
 */
package shoppingcart.checkout

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter
import io.reactivex.Flowable

/** The status of [payType] from whether its app is installed. */
class PayTypeSelector(
    private val presenter: ShoppingCartCheckoutAndDeliveryPresenter,
    private val payType: StatisticsTypeDef,
) : (Boolean) -> Flowable<PayTypeStatus> {
    /**
     * Emits exactly one status, then completes.
     */
    override fun invoke(installed: Boolean): Flowable<PayTypeStatus> =
        Flowable.just(if (installed) PayTypeStatus.Ready else PayTypeStatus.NotInstalled)
}
