/*
 * Supplies the MutableLiveData2 of SendEcommerceEvent that lazily backs shoppingCartLiveData in
 * SalePageViewModel.
 */
package app.productcard2

import livedata.MutableLiveData2

internal object ShoppingCartLiveDataFactory : () -> MutableLiveData2<SendEcommerceEvent> {
    override fun invoke(): MutableLiveData2<SendEcommerceEvent> = MutableLiveData2()
}
