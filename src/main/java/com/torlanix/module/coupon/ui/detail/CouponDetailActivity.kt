package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coupon.detail.CouponDetailPresenter
import com.torlanix.base.config.AppConfig
import coupon.AppComponent
import coupon.CouponUseComponent
import coupondi.CouponComponentHolder
import detail.CouponDetailModule
import rxutil.DisposableHelper

/**
 * The coupon detail screen (route com.torlanix.base.router.args.CouponDetailActivity). Its
 * arguments: coupon_id, shop_id (the store, 0 for the shop) and from (where it was opened); a
 * link's query gives them as text. The coupon graph builds its view and presenter.
 */
class CouponDetailActivity : AppCompatActivity() {
    private val disposables = DisposableHelper()
    lateinit var presenter: CouponDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras ?: Bundle()
        val component = CouponUseComponent(
            CouponComponentHolder.couponComponent as AppComponent,
            CouponDetailModule(disposables, AppConfig.instance.featureConfig()),
            this,
            args.long("coupon_id"),
            args.long("shop_id"),
            args.getString("from") ?: "arg_from_other",
        )
        presenter = component.useCaseProvider.get()
        setContentView(component.infoProvider.get())
        presenter.loadDetail()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    private fun Bundle.long(key: String): Long = get(key)?.toString()?.toLongOrNull() ?: 0L
}
