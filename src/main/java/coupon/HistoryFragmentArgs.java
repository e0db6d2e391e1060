/*
 * Mutable holder for the activity, navigator and presenter that HistoryComponent's constructor
 * takes after the app component.
 */
package coupon;

import android.app.Activity;

import com.torlanix.module.coupon.ui.history.HistoryViewModel;

import rxutil.DisposableHelper;

public final class HistoryFragmentArgs {
    public Activity activity;
    public DisposableHelper navigator;
    public HistoryViewModel.HistoryPresenter historyPresenter;
}
