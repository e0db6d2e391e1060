/*
 * Makes a new coupon fragment presenter on each get call from whatever the fragment and session
 * callback providers return at that moment. It keeps no state besides those two providers.
 */
package fragmentui;

import androidx.fragment.app.Fragment;

import app.coupon.wiring.SessionCallback;

/**
 * Factory for {@link CouponFragmentPresenter}.
 */
public final class CouponFragmentPresenterFactory implements dagger.internal.Factory<CouponFragmentPresenter> {
    public final javax.inject.Provider<Fragment> fragmentProvider;
    public final javax.inject.Provider<SessionCallback> sessionCallbackProvider;

    public CouponFragmentPresenterFactory(
            javax.inject.Provider<Fragment> fragmentProvider,
            javax.inject.Provider<SessionCallback> sessionCallbackProvider) {
        this.fragmentProvider = fragmentProvider;
        this.sessionCallbackProvider = sessionCallbackProvider;
    }

    @Override
    public CouponFragmentPresenter get() {
        return new CouponFragmentPresenter(fragmentProvider.get(), sessionCallbackProvider.get());
    }
}
