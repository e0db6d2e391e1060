/*
 * Application-level object graph for the coupon feature. The constructor builds the shared
 * providers once from the CouponModule, and the list, fragment, detail, point exchange and offline
 * use components read these public fields to build their own graphs. Every provider except
 * contextModule is wrapped by DoubleCheck, so its value is created on the first get and reused
 * afterwards; the session, repository, helper, domain, shop id and preference store are therefore
 * single instances for this component.
 */
package coupon;

import com.torlanix.module.coupon.service.CouponHelper;

import app.main.ui.PreferenceStore;
import app.main.ui.SessionManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import repository.CouponRepository;
import app.coupon.wiring.CouponCallback;
import app.coupon.wiring.CouponRepositoryFactory;
import app.coupon.wiring.PreferencesHolder;
import app.coupon.wiring.PreferencesHolderFactory;
import app.coupon.wiring.SessionCallback;

public final class AppComponent implements CouponComponent {
    public final AppComponent self;

    public final ContextProvider contextModule;
    public final CouponModule component;

    public final Provider<CouponRepository> couponRepositoryProvider;
    public final Provider<CouponHelper> couponServiceProvider;
    public final Provider<String> configProvider;

    public final Provider<Integer> pageSizeProvider;
    public final Provider<PreferenceStore> dependencyProvider;
    public final Provider<CouponCallback> listenerProvider;

    public final Provider<SessionCallback> tokenCallbackProvider;

    public final Provider<PreferencesHolder> viewModelFactoryProvider;
    public final Provider<SessionManager> settingsProvider;

    public AppComponent(CouponModule couponModule) {
        this.self = this;
        this.component = couponModule;
        // Order matters: settingsProvider and couponRepositoryProvider are passed into
        // couponServiceProvider, and contextModule into couponRepositoryProvider. Final fields
        // read before assignment would pass null.
        this.settingsProvider = DoubleCheck.provider(new SessionProvider(couponModule));
        // contextModule is not wrapped, so each get reads AppContextHolder.context again.
        this.contextModule = new ContextProvider(couponModule);
        this.couponRepositoryProvider = DoubleCheck.provider(new CouponRepositoryProvider(couponModule, contextModule));
        this.couponServiceProvider = DoubleCheck.provider(new CouponRepositoryFactory(
                settingsProvider, couponRepositoryProvider));
        // configProvider holds the domain string from ScopedProvider kind 0, and pageSizeProvider
        // holds AppConfig.getShopId().
        this.configProvider = DoubleCheck.provider(new ScopedProvider(couponModule, 0));
        this.pageSizeProvider = DoubleCheck.provider(new ConfigProvider(couponModule));
        // Because of DoubleCheck, the PreferenceStore from ApiServiceProvider is created once and
        // shared by all coupon graphs.
        this.dependencyProvider = DoubleCheck.provider(new ApiServiceProvider(couponModule));
        this.tokenCallbackProvider = DoubleCheck.provider(new SessionCallbackProvider(couponModule));
        this.viewModelFactoryProvider = DoubleCheck.provider(new PreferencesHolderFactory(contextModule));
        this.listenerProvider = DoubleCheck.provider(new DefaultCouponCallbackProvider(couponModule));
    }
}
