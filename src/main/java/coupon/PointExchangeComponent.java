/*
 * Per-activity graph for the point exchange list. It bundles the app-wide helper, repository,
 * domain, shop id and preference store providers into a CouponServiceFactory, then builds a view
 * model from the activity, that bundle and the navigator. The repository provider takes the view
 * model provider, while the adapter and the points helper take only the activity. All four are
 * DoubleCheck-wrapped, so each is created once per component on its first get.
 */
package coupon;

import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.PointExchangeAdapter;

import app.main.ui.PreferenceStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import pointexchange.PointExchangeRepository;
import pointexchange.PointExchangeViewModel;
import pointmodule.PointExchangeAdapterFactory;
import pointmodule.PointExchangeRepositoryFactory;
import pointmodule.PointExchangeViewModelFactory;
import pointmodule.PointsHelperFactory;
import points.PointsHelper;
import repository.CouponRepository;
import rxutil.DisposableHelper;
import app.coupon.wiring.CouponServiceFactory;
import app.coupon.wiring.ECouponRepositoryFactory;

public final class PointExchangeComponent {
    public final Factory<CouponPointExchangeListActivity> activityProvider;
    public final Provider<PointExchangeViewModel> viewModelProvider;
    public final Provider<PointExchangeRepository> repositoryProvider;
    public final Provider<PointExchangeAdapter> adapterProvider;
    public final Provider<PointsHelper> pointsProvider;
    public final CouponServiceFactory useCaseArgs;

    public PointExchangeComponent(AppComponent appComponent, CouponPointExchangeListActivity activity, DisposableHelper navigator) {
        // InstanceFactory.create throws on null, so both this activity and the navigator wrapped
        // below must be non-null.
        this.activityProvider = InstanceFactory.create(activity);
        Provider<String> commonDataProvider = appComponent.configProvider;
        ECouponRepositoryFactory repositoryBridge = new ECouponRepositoryFactory(commonDataProvider);
        Provider<CouponHelper> couponRepositoryProvider = appComponent.couponServiceProvider;
        Provider<CouponRepository> couponProvider = appComponent.couponRepositoryProvider;
        Provider<PreferenceStore> preferenceStoreProvider = appComponent.dependencyProvider;
        Provider<Integer> pageSizeProvider = appComponent.pageSizeProvider;
        // Kept as a field, so the view model factory and any later reader use the same bundle.
        this.useCaseArgs = new CouponServiceFactory(couponRepositoryProvider, couponProvider, repositoryBridge, pageSizeProvider, preferenceStoreProvider);

        Factory<DisposableHelper> commonDataModuleProvider = InstanceFactory.create(navigator);

        this.viewModelProvider = DoubleCheck.provider(
                new PointExchangeViewModelFactory(activityProvider, useCaseArgs, commonDataModuleProvider));
        // viewModelProvider must already be assigned because the repository factory takes it as an
        // input.
        this.repositoryProvider = DoubleCheck.provider(
                new PointExchangeRepositoryFactory(viewModelProvider));
        this.adapterProvider = DoubleCheck.provider(
                new PointExchangeAdapterFactory(activityProvider));
        this.pointsProvider = DoubleCheck.provider(
                new PointsHelperFactory(activityProvider));
    }
}
