package com.torlanix.module.coupon.ui.use.offline

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.compose.util.CouponOfflineUsePresenter
import app.coupon.model.Coupon
import com.google.gson.Gson
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import coupon.AppComponent
import coupon.OfflineUseArgs
import coupon.OfflineUseComponent
import coupondi.CouponComponentHolder

/**
 * A coupon opened for use in a store (route com.torlanix.base.router.args.CouponOfflineUseActivity,
 * arguments coupon: the coupon as JSON, coupon_id): its name and code for the cashier, since when
 * it is shown and until when it can be used. The coupon graph's offline use component builds its presenter.
 */
class CouponOfflineUseActivity : AppCompatActivity() {
    lateinit var presenter: CouponOfflineUsePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coupon = Gson().fromJson(intent.extras?.getString("coupon"), Coupon::class.java)
        val args = OfflineUseArgs().apply {
            activityInfo = CouponOfflineUseActivityInfo(coupon.eCouponId, coupon.memberCouponId)
            displayData = CouponOfflineUseDisplayData(coupon.name, coupon.displayCode ?: coupon.couponCode, coupon.usingEndDateTime.timeLong)
        }
        presenter = OfflineUseComponent(CouponComponentHolder.couponComponent as AppComponent, args.activityInfo, args.displayData).presenter.get()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = presenter.displayData.name; textSize = 20f })
            presenter.displayData.code?.let { code -> addView(TextView(context).apply { text = code; textSize = 28f }) }
            addView(TextView(context).apply { text = presenter.shownSince(System.currentTimeMillis()) })
            addView(TextView(context).apply { text = presenter.usableUntil() })
        })
    }
}
