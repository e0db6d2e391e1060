/*
 * Wraps the normal-coupon web call in a Single that starts again, for the stored member code, on
 * each subscription.
 */
package app.coupon.wiring

import app.main.ui.PreferenceStore
import app.rx.RxHelper
import com.torlanix.data.model.ecoupon.NormalCouponData
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Fetches the normal coupon that the member's custom coupon [couponId] carries. */
class NormalCouponOnSubscribe(val couponId: Long) : SingleOnSubscribe<NormalCouponData> {
    override fun subscribe(emitter: SingleEmitter<NormalCouponData>) {
        // Missing data succeeds with an empty NormalCouponData, and tryOnError skips failures that
        // arrive after disposal.
        val call = RxHelper.schedule(TorlaNixApiClient.instance.eCouponService.getNormalCoupon(couponId, PreferenceStore().memberCode))
            .subscribe({ emitter.onSuccess(it.data ?: NormalCouponData()) }, { emitter.tryOnError(it) })
        // Disposing the Single disposes the inner call.
        emitter.setDisposable(call)
    }
}
