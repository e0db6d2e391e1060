package app.productcard2

import livedata.MutableLiveData2

/**
 * Passed to lazy, so the shopping cart live data starts on demand.
 */
internal object ShoppingCartLiveDataFactory : () -> MutableLiveData2<SendClickShoppingCartEvent> {
    override fun invoke(): MutableLiveData2<SendClickShoppingCartEvent> = MutableLiveData2()
}
