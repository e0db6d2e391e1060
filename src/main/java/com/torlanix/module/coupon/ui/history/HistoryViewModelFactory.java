/*
 * Builds a new HistoryViewModel on each get and caches nothing. The activity and the presenter are
 * taken from their providers when get runs, not when the factory is constructed.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for the history tab's view model. */
public final class HistoryViewModelFactory implements Factory<HistoryViewModel> {
    public final Provider<Activity> activityProvider;
    public final Provider<HistoryViewModel.HistoryPresenter> presenterProvider;

    public HistoryViewModelFactory(Provider<Activity> activityProvider, Provider<HistoryViewModel.HistoryPresenter> presenterProvider) {
        this.activityProvider = activityProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public HistoryViewModel get() {
        return new HistoryViewModel(activityProvider.get(), presenterProvider.get());
    }
}
