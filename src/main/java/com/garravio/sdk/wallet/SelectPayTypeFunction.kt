/*
 * Passes each picked pay type straight to the offline pay view model.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

internal class SelectPayTypeFunction(private val receiver: PayOfflineViewModel) :
    Function1<PayType, Unit> {
  override fun invoke(p1: PayType) {
    receiver.selectPayType(p1)
  }
}
