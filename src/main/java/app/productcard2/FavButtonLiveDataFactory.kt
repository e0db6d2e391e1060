/*
 * Builds the empty MutableLiveData2 that SalePageViewModel lazily creates to carry
 * FavButtonSetting values.
 */
package app.productcard2

import livedata.MutableLiveData2

internal object FavButtonLiveDataFactory : () -> MutableLiveData2<SalePageViewModel.FavButtonSetting> {
    override fun invoke(): MutableLiveData2<SalePageViewModel.FavButtonSetting> = MutableLiveData2()
}
