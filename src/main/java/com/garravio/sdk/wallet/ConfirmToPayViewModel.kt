package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.wallet.ui.AccessGrant
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PaymentResult
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletRepository
import java.util.UUID

class ConfirmToPayViewModel(
  val repo: WalletRepository,
  val accessToken: String,
  val user: UserInfo,
) : BaseViewModel() {
  var lastTradeId: String? = null
  var lastPaymentUuid: String? = null
  var tag: String = UUID.randomUUID().toString()
  val timeoutEvent = MutableLiveData<O2oStoreDetailHeaderBinding>()
  val processing = MutableLiveData<Boolean>()
  val paymentResult = MutableLiveData<PaymentResult>()
  val walletState = MutableLiveData<TransactionPaymentMethod>()
  val grant = MutableLiveData<AccessGrant>()
  // can pay when the default method is an unexpired card or a stored value covering the grant amount
  val canPay = MediatorLiveData<Boolean>().apply {
    // Both sources run the same check, so canPay follows changes to either. It stays unset until
    // grant and wallet both have a value.
    addSource(grant) { g ->
      val w = walletState.value ?: return@addSource
      // Only the first method flagged default counts. No default, or another method type, gives
      // false.
      val can = when (val m = w.methods.firstOrNull { it.isDefault }) {
        null -> false
        is CreditCardTransaction -> {
          if (m.isExpired) false else true
        }
        is StoredValueTransaction -> {
          // A balance of 500 covers a grant of 500 but not 501.
          m.amount >= g.amount
        }
        else -> false
      }
      value = can
    }
    addSource(walletState) { w ->
      val g = grant.value ?: return@addSource
      val can = when (val m = w.methods.firstOrNull { it.isDefault }) {
        null -> false
        is CreditCardTransaction -> {
          if (m.isExpired) false else true
        }
        is StoredValueTransaction -> {
          m.amount >= g.amount
        }
        else -> false
      }
      value = can
    }
  }
  val errorMessage = MutableLiveData<String>()
  val notTimedOut = MutableLiveData<Boolean>()
  val payEvent = MutableLiveData<PayEvent>()
  // checks the grant's expiry against the current time
  fun checkGrantTimeout() {
    // With no grant set, neither event is posted.
    val g = grant.value ?: return
    val now = System.currentTimeMillis()
    // An expiry equal to now still counts as not timed out.
    if (g.expiresAt < now) {
      timeoutEvent.value = O2oStoreDetailHeaderBinding.Timeout
    } else {
      notTimedOut.value = true
    }
  }
}
