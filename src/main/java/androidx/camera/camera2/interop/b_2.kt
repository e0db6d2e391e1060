package androidx.camera.camera2.interop

import android.content.DialogInterface
import app.coupon.detail.CouponDetailView
import codec.IdEncoder
import com.google.gson.Gson
import navigation.Routes

/** Yes on the coupon use question: opens the coupon of [couponView] for use. */
class b_2(private val couponView: CouponDetailView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val coupon = couponView.coupon
        Routes.couponRoute(Gson().toJson(coupon), IdEncoder.encode(coupon.eCouponId.toString()))
            .navigate(couponView.hostContext, null)
    }
}
