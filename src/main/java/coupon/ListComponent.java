/*
 * Per-activity graph for the coupon list. From the activity it builds a CouponUiHelper and a
 * ListUiHelper. From the activity, the app-wide session callback, the shared coupon helper and the
 * given callbacks it builds the ListViewModel. All three are DoubleCheck-wrapped, so each exists
 * once per component. createService assembles a CouponService on demand from the AppComponent
 * providers.
 */
package coupon;

import android.app.Activity;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.list.ListViewModel;
import com.torlanix.module.coupon.ui.list.ListViewModelFactory;

import app.main.ui.PreferenceStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import listkit.ListUiHelper;
import repository.CouponRepository;
import rxutil.DisposableHelper;
import uifactory.CouponUiHelperFactory;
import uifactory.ListUiHelperFactory;
import uikit.CouponUiHelper;
import wiring.SelectPayTypeFunction;
import app.coupon.wiring.SessionCallback;

public final class ListComponent {

    public final Provider<ListViewModel> listViewModelProvider;
    public final Provider<ListUiHelper> repositoryProvider;
    public final Factory<Activity> activityProvider;
    public final Provider<CouponUiHelper> service;
    public final AppComponent component;

    public ListComponent(
            AppComponent appComponent,
            Activity activity,
            Boolean enabled,
            DisposableHelper navigator,
            ListViewModel.ListCallbacks listCallbacks,
            AppSettings appConfig) {
        this.component = appComponent;


        // activityProvider must be assigned first because all three factories read it.
        // InstanceFactory.create throws when activity or listCallbacks is null.
        this.activityProvider = InstanceFactory.create(activity);
        this.service = DoubleCheck.provider(new CouponUiHelperFactory(activityProvider));
        this.repositoryProvider = DoubleCheck.provider(new ListUiHelperFactory(activityProvider));
        Factory<ListViewModel.ListCallbacks> callbacksFactory = InstanceFactory.create(listCallbacks);
        Provider<SessionCallback> tokenProvider = appComponent.tokenCallbackProvider;
        Provider<CouponHelper> couponServiceProvider = appComponent.couponServiceProvider;

        this.listViewModelProvider = DoubleCheck.provider(
                new ListViewModelFactory(activityProvider, tokenProvider, couponServiceProvider, callbacksFactory));
    }

    /**
     * Returns a new CouponService per call. Its helper, repository, domain, shop id and preference
     * store come from AppComponent's DoubleCheck providers, so repeated calls share them and only
     * the SelectPayTypeFunction is rebuilt.
     */
    public final CouponService createService() {
        AppComponent app = component;
        Provider<CouponHelper> instanceProvider = app.couponServiceProvider;
        Provider<CouponRepository> couponRepositoryProvider = app.couponRepositoryProvider;
        Provider<String> commonDataProvider = app.configProvider;
        Provider<PreferenceStore> preferenceStoreProvider = app.dependencyProvider;
        Provider<Integer> extraProvider = app.pageSizeProvider;

        // Argument order is helper, repository, pay-type function, shop id, then preference store,
        // the same order CouponFragmentComponent.createService uses.
        return new CouponService(
                instanceProvider.get(),
                couponRepositoryProvider.get(),
                new SelectPayTypeFunction(commonDataProvider.get()),
                extraProvider.get(),
                preferenceStoreProvider.get());
    }
}
