package shoppingcart.checkout

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter
import statistics.AppInfo

/** Shows the pay step's text with the pay type's name and its app's ([source], or the pay type when none is set). */
class PayTypeSubscriber(
    private val presenter: ShoppingCartCheckoutAndDeliveryPresenter,
    private val payTypeName: String,
    private val source: AppInfo?,
    private val payType: StatisticsTypeDef,
) : (String) -> Unit {
    override fun invoke(message: String) {
        presenter.showPayTypeStatus(String.format(message, payTypeName, source?.appName ?: payType.value))
    }
}
