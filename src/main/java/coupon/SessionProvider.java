/*
 * Dagger factory that returns the SessionManager singleton, and throws NullPointerException if the
 * module or the singleton is null. AppComponent keeps the first value and feeds it to
 * couponServiceProvider.
 */
package coupon;

import app.main.ui.SessionManager;
import dagger.internal.Factory;

public final class SessionProvider implements Factory {
    public final CouponModule component;

    public SessionProvider(CouponModule couponModule) {
        this.component = couponModule;
    }

    @Override
    public final Object get() {
        component.getClass();
        SessionManager session = SessionManager.getInstance();
        if (session == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return session;
    }
}
