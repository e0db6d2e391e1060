/*
 * Mutable holder whose fields match, in order, the arguments ListComponent's constructor takes
 * after the app component.
 */
package coupon;

import android.app.Activity;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.ui.list.ListViewModel;

import rxutil.DisposableHelper;

public final class ListFragmentArgs {
    public Activity activity;
    public Boolean enabled;
    public DisposableHelper navigator;
    public ListViewModel.ListCallbacks listCallbacks;
    public AppSettings appConfig;
}
