/*
 * Per-fragment graph for the coupon screen. It wraps the given fragment in an instance factory,
 * derives a CouponUiHelper from the fragment's context through ScopedProvider kind 1, and builds a
 * presenter from the fragment and the app-wide session callback. createService assembles a
 * CouponService on demand from the AppComponent's shared providers.
 */
package coupon;

import androidx.fragment.app.Fragment;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.service.CouponService;

import io.reactivex.disposables.CompositeDisposable;

import app.main.ui.PreferenceStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import fragmentui.CouponFragmentPresenter;
import fragmentui.CouponFragmentPresenterFactory;
import javax.inject.Provider;
import repository.CouponRepository;
import rxutil.DisposableHelper;
import uikit.CouponUiHelper;
import wiring.SelectPayTypeFunction;
import app.coupon.wiring.SessionCallback;

public final class CouponFragmentComponent {

    public final Provider<CouponFragmentPresenter> presenterProvider;

    public final AppComponent component;
    public final Factory<Fragment> fragmentProvider;

    public CouponFragmentComponent(
            AppComponent appComponent,
            Fragment fragment,
            Boolean enabled,
            DisposableHelper navigator,
            CompositeDisposable disposables,
            AppSettings appConfig) {
        this.component = appComponent;
        // InstanceFactory.create throws NullPointerException when the fragment is null.
        this.fragmentProvider = InstanceFactory.create(fragment);
        // viewModelProvider is a final field declared below the constructor, yet it still has to
        // be assigned here. Kind 1 builds the helper from fragment.getContext() only on the first
        // get, so that call must come while the fragment is attached; otherwise the context is
        // null.
        this.viewModelProvider = DoubleCheck.provider(
                new ScopedProvider(this.fragmentProvider, 1));
        Provider<SessionCallback> tokenProvider = appComponent.tokenCallbackProvider;
        this.presenterProvider = DoubleCheck.provider(
                new CouponFragmentPresenterFactory(this.fragmentProvider, tokenProvider));
    }
    public final Provider<CouponUiHelper> viewModelProvider;

    /**
     * Each call builds a new CouponService, but its dependencies come from DoubleCheck providers.
     * The helper, repository, domain, shop id and preference store are therefore the same
     * instances on every call, and only the SelectPayTypeFunction wrapper is new.
     */
    public final CouponService createService() {
        AppComponent app = component;
        Provider<CouponHelper> instanceProvider = app.couponServiceProvider;
        Provider<CouponRepository> couponRepositoryProvider = app.couponRepositoryProvider;
        Provider<PreferenceStore> dependencyProvider = app.dependencyProvider;
        Provider<Integer> extraProvider = app.pageSizeProvider;

        return new CouponService(
                instanceProvider.get(),
                couponRepositoryProvider.get(),
                new SelectPayTypeFunction(app.configProvider.get()),
                extraProvider.get(),
                dependencyProvider.get());
    }
}
