/*
 * Dagger factory whose kind decides what get returns. Kind 0 treats source as the CouponModule and
 * returns AppConfig's domain, rejecting null. Any other kind treats source as a fragment provider
 * and builds a CouponUiHelper from that fragment's context.
 */
package coupon;

import androidx.fragment.app.Fragment;

import com.torlanix.base.config.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;
import uikit.CouponUiHelper;

public final class ScopedProvider implements Factory {
    public final Object source;
    public final int kind;

    public ScopedProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int selector = kind;
        Object root = source;
        switch (selector) {
            case 0: {
                ((CouponModule) root).getClass();
                String domain = AppConfig.getDomain();
                if (domain == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return domain;
            }
            default: {
                // Here source must be a Provider that yields a Fragment; CouponFragmentComponent,
                // for example, passes its fragment InstanceFactory with kind 1.
                Fragment fragment = (Fragment) ((Provider<?>) root).get();
                return new CouponUiHelper(fragment.getContext());
            }
        }
    }
}
