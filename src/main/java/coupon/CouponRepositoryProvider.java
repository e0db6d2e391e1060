/*
 * Dagger factory that creates a new CouponRepository on each get and builds its apiHelper from the
 * context that ContextProvider supplies.
 */
package coupon;

import android.content.Context;

import api.ApiHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.CouponRepository;

public final class CouponRepositoryProvider implements Factory {

    public final Provider<Context> contextProvider;
    public final CouponModule component;

    public CouponRepositoryProvider(CouponModule couponModule, ContextProvider contextProvider) {
        this.component = couponModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The context is fetched first, so a missing app context throws before the module null
        // check runs.
        Context context = contextProvider.get();
        component.getClass();
        CouponRepository repository = new CouponRepository();
        repository.apiHelper = ApiHelper.from(context);
        return repository;
    }
}
