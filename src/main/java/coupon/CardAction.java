/*
 * Builds a CouponActionFactory from the application graph. It takes the shared helper, repository,
 * preference store and shop id providers from AppComponent, adds an ECouponRepositoryFactory over
 * the domain provider, and bundles them into one CouponServiceFactory.
 */
package coupon;

import com.torlanix.module.coupon.service.CouponHelper;

import action.CouponActionFactory;
import app.main.ui.PreferenceStore;
import javax.inject.Provider;
import repository.CouponRepository;
import app.coupon.wiring.CouponServiceFactory;
import app.coupon.wiring.ECouponRepositoryFactory;

public final class CardAction {
    public final CouponActionFactory actionFactory;


    public CardAction(AppComponent appComponent) {
        Provider<String> commonDataProvider = appComponent.configProvider;
        // This bridge is created per CardAction and is not DoubleCheck-wrapped here.
        ECouponRepositoryFactory repositoryBridge = new ECouponRepositoryFactory(commonDataProvider);
        Provider<CouponHelper> repositoryProvider = appComponent.couponServiceProvider;
        Provider<CouponRepository> couponProvider = appComponent.couponRepositoryProvider;
        Provider<PreferenceStore> dependencyProvider = appComponent.dependencyProvider;
        Provider<Integer> pageProvider = appComponent.pageSizeProvider;

        CouponServiceFactory couponService = new CouponServiceFactory(repositoryProvider, couponProvider, repositoryBridge, pageProvider, dependencyProvider);

        this.actionFactory = new CouponActionFactory(couponService);

    }
}
