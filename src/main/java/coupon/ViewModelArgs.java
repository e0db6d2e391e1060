/*
 * Mutable holder for a lifecycle owner, a view model store owner, a navigator, two Long ids and a
 * coupon code, with no logic.
 */
package coupon;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import rxutil.DisposableHelper;

public final class ViewModelArgs {
    public LifecycleOwner lifecycleOwner;
    public ViewModelStoreOwner storeOwner;
    public DisposableHelper navigator;
    public Long toId;
    public Long fromId;
    public String couponCode;
}
