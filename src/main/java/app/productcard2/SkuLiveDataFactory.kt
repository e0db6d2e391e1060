/*
 * Builds the empty MutableLiveData2 behind SalePageViewModel's lazily created skuLiveData.
 */
package app.productcard2

import livedata.MutableLiveData2

internal object SkuLiveDataFactory : () -> MutableLiveData2<ShowSkuEvent> {
    override fun invoke(): MutableLiveData2<ShowSkuEvent> = MutableLiveData2()
}
