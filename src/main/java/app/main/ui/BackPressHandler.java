/*
 * Decides what a back press does in the main activity and returns the result to the Kotlin
 * callback API. The checks run in a fixed order: first a non-empty fragment back stack, then a
 * main tab fragment that may consume the press, then a double-press exit on three top-level
 * fragment types, and otherwise a switch to ShopMainFragmentV2. The exit path shares the
 * activity's exitFlag with a runnable posted for later.
 */
package app.main.ui;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.torlanix.MainActivity;
import com.torlanix.brivanor.v3.BrivaNorFragmentV3;
import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.trace.pager.TraceListTabFragment;

import backnav.BackNavigationCallback;
import fragmentnav.FragmentReplacer;
import app.util.MainTabFragment;
import app.util.MessageUtils;

import java.util.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BackPressHandler implements Function1 {
    public final MainActivity activity;

    public BackPressHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i10 = MainActivity.initMarker;
        MainActivity mainActivity = this.activity;
        BackNavigationCallback backNavigationCallback = (BackNavigationCallback) obj;
        // Null when content_frame holds no fragment; instanceof is false for null, so an empty
        // frame reaches the final else branch.
        Fragment fragmentById = mainActivity.getSupportFragmentManager().findFragmentById(ResourceIds.content_frame);
        int backStackEntryCount = mainActivity.getSupportFragmentManager().getBackStackEntryCount();
        // Keeps the first attached fragment accepted by MainFragmentPredicate. The cast relies on
        // that predicate passing only MainTabFragment instances, and the Optional is empty when
        // nothing matches.
        Optional findFirst = mainActivity.getSupportFragmentManager().getFragments().stream().filter(new MainFragmentPredicate()).map(MainTabFragment.class::cast).findFirst();
        Unit result;
        // The back stack beats every other rule: with one or more entries the callback navigates
        // back and the method returns null rather than Unit.
        if (backStackEntryCount > 0) {
            backNavigationCallback.navigateBack();
            result = null;
        } else {
            if (findFirst.isPresent()) {
                // false means the tab fragment did not consume the press, so default back
                // navigation runs; true ends handling here.
                if (!((MainTabFragment) findFirst.get()).handleBack()) {
                    backNavigationCallback.navigateBack();
                }
            } else if ((fragmentById instanceof ShopMainFragmentV2) || (fragmentById instanceof TraceListTabFragment) || (fragmentById instanceof BrivaNorFragmentV3)) {
                // Throws NullPointerException on a null callback before the exit flag is read.
                backNavigationCallback.getClass();
                // A second back press within two seconds leaves the app.
                FlagHolder flagHolder = mainActivity.exitFlag;
                if (flagHolder.busy) {
                    backNavigationCallback.exitApp();
                } else {
                    flagHolder.busy = true;
                    MessageUtils.showMessage(mainActivity, mainActivity.getString(StringResources.leaving_app));
                    // The runnable gets the same FlagHolder and runs 2000 ms later on a Handler
                    // bound to the current thread's Looper.
                    new Handler().postDelayed(new ResetFlagRunnable(flagHolder), 2000L);
                }
            } else {
                // Example: no back stack, no tab fragment and an empty frame or any other fragment
                // type leads here, and the frame is replaced with a new ShopMainFragmentV2.
                FragmentReplacer fragmentReplacer = new FragmentReplacer();
                fragmentReplacer.fragment = new ShopMainFragmentV2();
                fragmentReplacer.containerId = ResourceIds.content_frame;
                fragmentReplacer.replace(mainActivity);
            }
            result = Unit.INSTANCE;
        }
        return result;
    }
}
