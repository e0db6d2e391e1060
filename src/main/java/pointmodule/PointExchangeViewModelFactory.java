/*
 * A Dagger factory that builds a PointExchangeViewModel on each get from three sources: the
 * activity and disposables providers, and the coupon service factory, which yields the
 * CouponRepository.
 */
package pointmodule;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import app.coupon.wiring.CouponServiceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import pointexchange.PointExchangeViewModel;
import rxutil.DisposableHelper;

/** Factory for the point exchange screen's view model: its activity, coupon calls and disposables. */
public final class PointExchangeViewModelFactory implements Factory<PointExchangeViewModel> {
    public final Provider<CouponPointExchangeListActivity> activityProvider;
    /**
     * This is held as the CouponServiceFactory itself rather than a Provider; its get supplies the
     * repository.
     */
    public final CouponServiceFactory repositoryProvider;
    public final Provider<DisposableHelper> disposablesProvider;

    public PointExchangeViewModelFactory(
            Provider<CouponPointExchangeListActivity> activityProvider,
            CouponServiceFactory repositoryProvider,
            Provider<DisposableHelper> disposablesProvider) {
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public PointExchangeViewModel get() {
        // All three sources are asked anew on each call, in constructor order.
        return new PointExchangeViewModel(activityProvider.get(), repositoryProvider.get(), disposablesProvider.get());
    }
}
