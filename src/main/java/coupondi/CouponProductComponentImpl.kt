/*
 * Wires the coupon product list's presenter and adapter from the app-wide coupon graph and the
 * values the builder supplied. Each is wrapped in DoubleCheck, so the first get creates it and
 * later gets return that same object.
 */
package coupondi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.coupon.product.CouponProductPresenter
import app.coupon.wiring.CouponServiceFactory
import app.coupon.wiring.ECouponRepositoryFactory
import com.torlanix.module.coupon.ui.product.CouponProductAdapter
import coupon.AppComponent
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import rxutil.DisposableHelper

/**
 * The coupon product list's graph on the app's coupon graph: its presenter (coupon [couponId] of
 * store [slaveId], opened from [fromSource]) and its list adapter.
 */
class CouponProductComponentImpl(
    appComponent: AppComponent,
    compositeDisposableHelper: DisposableHelper?,
    couponId: Long?,
    slaveId: Long?,
    fromSource: String?,
    viewModelStoreOwner: ViewModelStoreOwner?,
    lifecycleOwner: LifecycleOwner?,
) {
    val couponProductPresenterProvider: Provider<CouponProductPresenter>
    val couponProductAdapterProvider: Provider<CouponProductAdapter>

    init {
        // Assembled from the app graph's providers; its get runs only when the presenter is first
        // built.
        val repository = CouponServiceFactory(
            appComponent.couponServiceProvider, appComponent.couponRepositoryProvider,
            ECouponRepositoryFactory(appComponent.configProvider), appComponent.pageSizeProvider, appComponent.dependencyProvider,
        )
        // Throws on the first get if the disposable helper, coupon id or store id is null;
        // fromSource may be null.
        couponProductPresenterProvider = DoubleCheck.provider(Factory {
            CouponProductPresenter(appComponent.couponServiceProvider.get(), compositeDisposableHelper!!, fromSource, couponId!!, slaveId!!, repository.get())
        })
        // Needs a non-null lifecycle owner by its first get.
        couponProductAdapterProvider = DoubleCheck.provider(Factory { CouponProductAdapter(lifecycleOwner!!) })
    }
}
