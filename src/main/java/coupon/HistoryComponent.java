/*
 * Per-activity graph for the history screen. The activity and presenter are wrapped in instance
 * factories, and HistoryViewModelFactory combines them into a view model that DoubleCheck creates
 * once per component.
 */
package coupon;

import android.app.Activity;

import com.torlanix.module.coupon.ui.history.HistoryViewModel;
import com.torlanix.module.coupon.ui.history.HistoryViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import rxutil.DisposableHelper;

public final class HistoryComponent {
    public final Provider<HistoryViewModel> historyViewModelProvider;
    public final Factory<Activity> activityProvider;

    public HistoryComponent(
            AppComponent appComponent,
            Activity activity,
            DisposableHelper navigator,
            HistoryViewModel.HistoryPresenter historyPresenter) {
        this.activityProvider = InstanceFactory.create(activity);
        // Both instance factories throw on a null argument, so the activity and the presenter must
        // be non-null.
        Factory<HistoryViewModel.HistoryPresenter> presenterFactory = InstanceFactory.create(historyPresenter);
        this.historyViewModelProvider = DoubleCheck.provider(
                new HistoryViewModelFactory(activityProvider, presenterFactory));
    }
}
