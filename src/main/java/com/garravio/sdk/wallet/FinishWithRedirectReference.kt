/*
 * Handles a redirect chosen on the pay-offline screen. For ECarrier, it shows CarrierCodeDialog
 * with a refresh description and a CarrierCodeListener built from the fragment and the redirect.
 * Every other redirect finishes the activity with a Redirect result tagged PayOffline.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CarrierCodeListener
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.WalletRedirect
import app.wallet.ui.finishWithResult

/** The pay-offline screen's finishWithRedirect: leaves the wallet for the shop app's page of a redirect. */
class FinishWithRedirectReference(private val receiver: WalletFragment) : Function1<WalletRedirect, Unit> {
    override fun invoke(redirect: WalletRedirect) {
        val fragment = this.receiver as WalletFragment
        when (redirect) {
            // Only ECarrier keeps the activity open. The dialog is shown on the fragment's
            // activity.
            WalletRedirect.ECarrier -> {
                val instance = CarrierCodeDialog()
                instance.description = fragment.getString(StringIds.pay_offline_refresh_carrier_code)
                CarrierCodeDialog.setListener(instance, CarrierCodeListener(fragment, redirect))
                val activity = fragment.requireActivity()
                instance.show(activity)
            }
            else -> {
                fragment.requireActivity().finishWithResult(DialogMessage.Redirect, redirect.withPaymentState(VerifyMode.PayOffline))
            }
        }
    }

}
