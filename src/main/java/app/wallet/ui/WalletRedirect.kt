package app.wallet.ui

import com.garravio.sdk.wallet.VerifyMode

/** A place in the shop app the wallet hands the member back to, named in its redirect URL. */
enum class WalletRedirect {
    MemberCards,
    TradesHistory,
    Coupon,
    ECarrier;

    /** The redirect URL: this place and the wallet landing it was left from, e.g. "MemberCards?landing=Manage". */
    fun withPaymentState(state: VerifyMode): String = "$name?landing=${state.page}"
}
