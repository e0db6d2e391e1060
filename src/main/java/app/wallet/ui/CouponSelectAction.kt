/*
 * A callback that reports the coupon redirect to its listener when invoked.
 */
package app.wallet.ui

/**
 * 优惠券选择
 */
private class CouponSelectAction(private val onSelected: (WalletRedirect) -> Unit) : () -> Unit {

    override fun invoke() {
        onSelected(WalletRedirect.Coupon)
    }

}
