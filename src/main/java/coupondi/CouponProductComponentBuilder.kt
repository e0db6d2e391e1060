package coupondi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import rxutil.DisposableHelper

/** What the coupon product list's graph is built from; each value must be set. */
class CouponProductComponentBuilder {
    var compositeDisposableHelper: DisposableHelper? = null
    var couponId: Long? = null
    var slaveId: Long? = null
    var fromSource: String? = null
    var viewModelStoreOwner: ViewModelStoreOwner? = null
    var lifecycleOwner: LifecycleOwner? = null
}
