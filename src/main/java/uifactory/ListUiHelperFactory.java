package uifactory;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;
import listkit.ListUiHelper;

/** Factory for the list UI helper of a list screen's activity. */
public final class ListUiHelperFactory implements Factory<ListUiHelper> {
    public final Provider<Activity> activityProvider;

    public ListUiHelperFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public ListUiHelper get() {
        return new ListUiHelper(activityProvider.get());
    }
}
