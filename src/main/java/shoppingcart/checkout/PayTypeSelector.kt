package shoppingcart.checkout

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter
import io.reactivex.Flowable

/**
 * The status of [payType] from whether its app is installed: PXPay Plus without its app but with
 * PXPay's installed needs PXPay upgraded (as the quick checkout decides).
 */
class PayTypeSelector(
    private val presenter: ShoppingCartCheckoutAndDeliveryPresenter,
    private val payType: StatisticsTypeDef,
) : (Boolean) -> Flowable<PayTypeStatus> {
    override fun invoke(installed: Boolean): Flowable<PayTypeStatus> = Flowable.just(
        when {
            installed -> PayTypeStatus.Ready
            payType == StatisticsTypeDef.PXPayPlus &&
                presenter.createPayTypeSource(StatisticsTypeDef.PXPay)?.let(presenter::isInstalled) == true -> PayTypeStatus.UpgradeRequired
            else -> PayTypeStatus.NotInstalled
        }
    )
}
