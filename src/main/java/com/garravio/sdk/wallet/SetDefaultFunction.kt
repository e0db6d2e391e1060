/*
 * Sets a card as default in the view model's scope, starting only when no earlier request is
 * marked in progress.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.CreditCardManageItemData
import kotlinx.coroutines.launch

internal class SetDefaultFunction(private val receiver: CreditCardManageViewModel) :
    Function1<CreditCardManageItemData, Unit> {
  override fun invoke(p1: CreditCardManageItemData) {
    val data = p1
    if (!receiver.setDefaultInProgress) {
      // Raised before launching, so a repeat tap drops.
      receiver.setDefaultInProgress = true
      val scope = receiver.viewModelScope
      scope.launch { SetDefaultCoroutine.setDefault(receiver, data) }
    }
  }
}
