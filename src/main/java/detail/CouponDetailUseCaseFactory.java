/*
 * Builds a new coupon detail presenter on each get call: one value from every provider, plus the
 * subscriptions holder and feature switches taken straight from the module. The view is fetched
 * first because that same instance is passed to the presenter's constructor and then given the
 * presenter back through its presenter field, linking the two both ways. The context provider is
 * untyped, so its value is cast to Context when the presenter is made.
 */
package detail;

import android.content.Context;

import com.torlanix.module.coupon.service.CouponHelper;
import com.torlanix.module.coupon.service.CouponRepository;

import app.coupon.detail.CouponDetailPresenter;
import app.coupon.detail.CouponDetailView;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for the coupon detail presenter; the view it is made for gets it as its presenter. */
public final class CouponDetailUseCaseFactory implements Factory<CouponDetailPresenter> {
    public final CouponDetailModule module;
    public final Provider<CouponDetailView> viewProvider;
    public final Provider<?> contextProvider;
    public final Provider<CouponHelper> couponHelperProvider;
    public final Provider<Long> couponIdProvider;
    public final Provider<Long> shopIdProvider;
    public final Provider<String> fromProvider;
    public final Provider<CouponRepository> couponRepositoryProvider;

    public CouponDetailUseCaseFactory(CouponDetailModule module, Provider<CouponDetailView> viewProvider,
            Provider<?> contextProvider, Provider<CouponHelper> couponHelperProvider,
            Provider<Long> couponIdProvider, Provider<Long> shopIdProvider, Provider<String> fromProvider,
            Provider<CouponRepository> couponRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.couponHelperProvider = couponHelperProvider;
        this.couponIdProvider = couponIdProvider;
        this.shopIdProvider = shopIdProvider;
        this.fromProvider = fromProvider;
        this.couponRepositoryProvider = couponRepositoryProvider;
    }

    @Override
    public CouponDetailPresenter get() {
        CouponDetailView view = viewProvider.get();
        // The cast throws a ClassCastException if the context provider yields anything other than
        // a Context.
        CouponDetailPresenter presenter = new CouponDetailPresenter((Context) contextProvider.get(), view,
                module.disposables, couponHelperProvider.get(), couponIdProvider.get(), shopIdProvider.get(),
                fromProvider.get(), couponRepositoryProvider.get(), module.featureConfig);
        // Each get call makes a new presenter, so a view reached by more than one call ends up
        // holding the last one made.
        view.presenter = presenter;
        return presenter;
    }
}
