/*
 * Plain mutable holder whose fields match, in order, the arguments CouponFragmentComponent takes
 * after the app component.
 */
package coupon;

import androidx.fragment.app.Fragment;

import com.torlanix.base.config.AppSettings;

import io.reactivex.disposables.CompositeDisposable;

import rxutil.DisposableHelper;

public final class FragmentDependencies {
    public Fragment fragment;
    public Boolean enabled;
    public DisposableHelper navigator;
    public CompositeDisposable disposables;
    public AppSettings appConfig;
}
