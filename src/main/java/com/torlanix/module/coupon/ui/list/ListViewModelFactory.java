/*
 * Creates a new ListViewModel on each get. The four providers are read at call time, in the
 * constructor's order: activity, session callback, coupon helper, callbacks. Only the providers
 * are stored, so what each returns is decided by that provider whenever get runs.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponHelper;

import app.coupon.wiring.SessionCallback;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for a coupon list's view model. */
public final class ListViewModelFactory implements Factory<ListViewModel> {
    public final Provider<Activity> activityProvider;
    public final Provider<SessionCallback> sessionCallbackProvider;
    public final Provider<CouponHelper> couponHelperProvider;
    public final Provider<ListViewModel.ListCallbacks> callbacksProvider;

    public ListViewModelFactory(Provider<Activity> activityProvider, Provider<SessionCallback> sessionCallbackProvider,
            Provider<CouponHelper> couponHelperProvider, Provider<ListViewModel.ListCallbacks> callbacksProvider) {
        this.activityProvider = activityProvider;
        this.sessionCallbackProvider = sessionCallbackProvider;
        this.couponHelperProvider = couponHelperProvider;
        this.callbacksProvider = callbacksProvider;
    }

    /**
     * The arguments must stay in ListViewModel's constructor order. Each has a distinct type, so a
     * swap would not compile.
     */
    @Override
    public ListViewModel get() {
        return new ListViewModel(activityProvider.get(), sessionCallbackProvider.get(), couponHelperProvider.get(),
                callbacksProvider.get());
    }
}
