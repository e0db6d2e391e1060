package shoppingcart.checkout

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter
import io.reactivex.Flowable

/** The text of a pay type status, from the screen's resources. */
class PayTypeStatusMapper(
    private val presenter: ShoppingCartCheckoutAndDeliveryPresenter,
) : (PayTypeStatus) -> Flowable<String> {
    override fun invoke(status: PayTypeStatus): Flowable<String> = Flowable.just(presenter.getString(status.message))
}
