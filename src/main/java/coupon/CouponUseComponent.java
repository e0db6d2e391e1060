/*
 * Per-screen graph for coupon detail. It wraps the activity, coupon id, shop id and the String
 * argument in instance factories and combines them with the app-wide providers. infoProvider
 * builds the CouponDetailView from the detail module, the activity, the session callback and that
 * String. useCaseProvider builds the presenter from that view, the context, the shared helper,
 * both ids, the String and a CouponServiceFactory bundle. Both are DoubleCheck-wrapped, so each is
 * created once per component.
 */
package coupon;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponHelper;

import app.main.ui.PreferenceStore;
import detail.CouponDetailInfoFactory;
import detail.CouponDetailModule;
import app.coupon.detail.CouponDetailPresenter;
import app.coupon.detail.CouponDetailView;
import detail.CouponDetailUseCaseFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import repository.CouponRepository;
import app.coupon.wiring.CouponServiceFactory;
import app.coupon.wiring.ECouponRepositoryFactory;

public final class CouponUseComponent {
    public final Provider<CouponDetailView> infoProvider;
    public final Provider<CouponDetailPresenter> useCaseProvider;
    public final Factory<Activity> activity;
    public final Factory<String> name;
    public final Factory<Long> couponIdProvider;

    public CouponUseComponent(
            AppComponent appComponent,
            CouponDetailModule detailModule,
            Activity activity,
            Long couponId,
            Long shopId,
            String mIsEnableEComMixToOne) {
        // InstanceFactory.create throws on null, so activity, couponId, shopId and the String
        // argument must all be non-null.
        this.activity = InstanceFactory.create(activity);
        this.name = InstanceFactory.create(mIsEnableEComMixToOne);
        // infoProvider must be assigned before useCaseProvider, which takes it as an input.
        this.infoProvider = DoubleCheck.provider(new CouponDetailInfoFactory(detailModule, this.activity
                , appComponent.tokenCallbackProvider, this.name));
        this.couponIdProvider = InstanceFactory.create(couponId);
        Factory<Long> shopIdProvider = InstanceFactory.create(shopId);
        Provider<String> domainProvider = appComponent.configProvider;
        ECouponRepositoryFactory couponRepositoryFactory = new ECouponRepositoryFactory(domainProvider);
        Provider<CouponHelper> couponRepositoryProvider = appComponent.couponServiceProvider;
        Provider<CouponRepository> couponProvider = appComponent.couponRepositoryProvider;
        Provider<Integer> pageSizeProvider = appComponent.pageSizeProvider;
        Provider<PreferenceStore> dependencyProvider = appComponent.dependencyProvider;

        // This bundle is a new CouponServiceFactory per component, built over the shared
        // AppComponent providers and a new ECouponRepositoryFactory.
        CouponServiceFactory couponServiceBridge = new CouponServiceFactory(
                couponRepositoryProvider, couponProvider, couponRepositoryFactory, pageSizeProvider, dependencyProvider);

        ContextProvider contextModuleProvider = appComponent.contextModule;

        this.useCaseProvider = DoubleCheck.provider(new CouponDetailUseCaseFactory(
                detailModule, infoProvider, contextModuleProvider,
                couponRepositoryProvider, couponIdProvider, shopIdProvider, this.name,
                couponServiceBridge));
    }
}
