package shoppingcart.checkout

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import statistics.AppInfo

/** Emits whether the pay type's app [source] is installed; a pay type without an app needs none. */
class PayTypeEmitter(
    private val source: AppInfo?,
    private val presenter: ShoppingCartCheckoutAndDeliveryPresenter,
) : FlowableOnSubscribe<Boolean> {
    override fun subscribe(emitter: FlowableEmitter<Boolean>) {
        emitter.onNext(source == null || presenter.isInstalled(source))
        emitter.onComplete()
    }
}
