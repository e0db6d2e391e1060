/*
 * Dagger factory that returns the application context stored in AppContextHolder, or fails fast
 * when it is unset.
 */
package coupon;

import android.content.Context;

import app.main.ui.AppContextHolder;
import dagger.internal.Factory;

public final class ContextProvider implements Factory {

    public final CouponModule component;

    public ContextProvider(CouponModule couponModule) {
        this.component = couponModule;
    }

    @Override
    public final Object get() {
        component.getClass();
        Context context = AppContextHolder.context;
        // Because this throws at resolution time, AppContextHolder.context must be set before any
        // coupon graph resolves a context.
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
