/*
 * Builds the empty MutableLiveData2 behind SalePageViewModel's lazily created loadingLiveData.
 */
package app.productcard2

import livedata.MutableLiveData2

internal object LoadingLiveDataFactory : () -> MutableLiveData2<Boolean> {
    override fun invoke(): MutableLiveData2<Boolean> = MutableLiveData2()
}
