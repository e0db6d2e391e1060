package uikit

import android.content.Context

/** The coupon screens' UI helper, made on a screen's context. */
class CouponUiHelper(val context: Context?)
