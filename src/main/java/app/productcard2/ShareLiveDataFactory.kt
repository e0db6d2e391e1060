/*
 * Builds the nullable, untyped MutableLiveData2 behind SalePageViewModel's lazily created
 * shareLiveData.
 */
package app.productcard2

import livedata.MutableLiveData2

internal object ShareLiveDataFactory : () -> MutableLiveData2<Any?> {
    override fun invoke(): MutableLiveData2<Any?> = MutableLiveData2()
}
