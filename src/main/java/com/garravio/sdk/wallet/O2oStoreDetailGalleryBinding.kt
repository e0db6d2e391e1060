/*
 * Turns each pay event into what the user sees next: a success dialog filled with the payment's
 * details, a message screen that gets the payment URL for 3-D verification, or a fail dialog wired
 * to an add-payment handler. A null event does nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.OpenAddPaymentLambda
import app.wallet.ui.PayTypeSelectionAction
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.TransitionMode
import app.wallet.ui.navigateTo
import dialog.DialogShower

internal class O2oStoreDetailGalleryBinding(private val fragment: PaymentFragment) :
    Function1<PayEvent?, Unit> {
  override fun invoke(p1: PayEvent?) {
    val event = p1
    if (event != null) {
      // Only Success and Web3DVerify have their own branch; Error and every other event fall to
      // the fail dialog.
      when (event) {
        is PayEvent.Success -> {
          val success = OfflineSuccessDialog()
          success.payType = event.payType
          success.payTypeData = event.payTypeData
          success.pendingAmount = event.pendingAmount
          success.amount = event.amount
          success.finishTime = event.finishTime
          PaymentFragment.viewModelOf(fragment)
          val listener = PayTypeSelectionAction(fragment)
          success.onClose = listener
          // Both dialogs are shown on the activity's fragment manager, not the fragment's, under
          // tags that tell them apart.
          val supportFragmentManager = fragment.requireActivity().supportFragmentManager
          val successTag = "pay.offline.success"
          DialogShower.show(success, supportFragmentManager, successTag)
        }
        is PayEvent.Web3DVerify -> {
          val activity = fragment.requireActivity()
          val screen = PayMessageScreen()
          val arguments = Bundle()
          // The payment URL and the pay title travel as arguments keyed "param3" and "param2".
          arguments.putString("param3", event.paymentUrl)
          val nexus = fragment.getString(StringIds.pay_title)
          arguments.putString("param2", nexus)
          activity.navigateTo(screen, arguments, TransitionMode.AddStack)
          fragment.viewModel.clearSelectionState()
        }
        else -> {
          val fail = OfflineFailDialog()
          val clickHandler = OpenAddPaymentLambda(fragment)
          fail.clickHandler = clickHandler
          val supportFragmentManager = fragment.requireActivity().supportFragmentManager
          val failTag = "pay.offline.fail"
          DialogShower.show(fail, supportFragmentManager, failTag)
        }
      }
    }
  }
}
