/*
 * Supplies a fresh, empty MutableLiveData2 that SalePageViewModel lazily uses for eventLiveData.
 */
package app.productcard2

import livedata.MutableLiveData2

internal object EventLiveDataFactory : () -> MutableLiveData2<SalePageEvent> {
    override fun invoke(): MutableLiveData2<SalePageEvent> = MutableLiveData2()
}
