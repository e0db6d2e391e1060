package com.garravio.sdk.wallet

import app.wallet.ui.CarrierCodeListener
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.WalletRedirect
import app.wallet.ui.finishWithResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class FinishWithRedirectReference(receiver: WalletFragment) :
    FunctionReferenceImpl(
        1,
        receiver,
        WalletFragment::class.java,
        "finishWithRedirect",
        "finishWithRedirect(Lcom/garravio/sdk/wallet/WalletRedirect;)V",
        0
    ), Function1<WalletRedirect, Unit> {
    override fun invoke(redirect: WalletRedirect) {
        val fragment = this.receiver as WalletFragment
        when (redirect) {
            WalletRedirect.ECarrier -> {
                val instance = CarrierCodeDialog()
                instance.description = fragment.getString(StringIds.pay_offline_refresh_carrier_code)
                CarrierCodeDialog.setListener(instance, CarrierCodeListener(fragment, redirect))
                val activity = fragment.requireActivity()
                instance.show(activity)
            }
            else -> {
                finishWithResult(fragment.requireActivity(), NavigationMode.Redirect, redirect.withPaymentState(PaymentState.PayOffline), 4)
            }
        }
    }

}
