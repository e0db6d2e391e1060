package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.wallet.ui.AccessGrant
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.PaymentResult
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletRepo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.UUID

class ConfirmToPayViewModel(
  val repo: WalletRepo,
  val accessToken: String,
  val user: WalletUser,
) : BaseViewModel() {
  init {
    token = accessToken
  }
  val loading = MutableLiveData<Boolean>()
  /** How the pending payment or the loading of its methods ended, when the screen can't go on. */
  val result = MutableLiveData<WalletResultType>()
  /** The chosen card's instalments could not be had. */
  val instalmentStatus = MutableLiveData<O2oStoreDetailHeaderBinding>()
  /** The redirect URL the payment's answer names, handed back with its result. */
  var redirectUrl: String? = null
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

  /** Looks up the pending payment of [code], then the methods that can pay it. */
  fun initWithCode(code: String) {
    viewModelScope.launch { InitWithCodeContinuation(this@ConfirmToPayViewModel, code).run() }
  }

  /** The default method, in [methods] the one the user picked. */
  fun select(method: app.wallet.ui.WalletState) {
    val w = walletState.value ?: return
    val methods = w.methods.map { it.withDefault(it.id == method.id) }
    walletState.value = w.withMethods(methods)
    val chosen = methods.first { it.id == method.id }
    if (chosen is CreditCardTransaction && chosen.instalments == null) {
      val g = grant.value ?: return
      viewModelScope.launch {
        GetCreditCardInstalmentsCoroutine(this@ConfirmToPayViewModel, chosen, g.transactionId, methods, w.hasValidCreditCard).run()
      }
    }
  }

  /** Pays with [instalment] of the default card [card]. */
  fun selectInstalment(card: CreditCardTransaction, instalment: com.garravio.sdk.wallet.AllowInstalmentInfo) {
    val w = walletState.value ?: return
    walletState.value = w.withMethods(w.methods.map { if (it.id == card.id && it is CreditCardTransaction) it.copy(selectInstalment = instalment) else it })
  }

  /**
   * Pays the pending payment with the default method under the passcode's [grantCode]; the same
   * request token ([tag]) is sent again until an answer comes, so a retried request pays once.
   */
  fun pay(grantCode: String) {
    val g = grant.value ?: return
    val method = walletState.value?.methods?.firstOrNull { it.isDefault } ?: return
    val instalment = (method as? CreditCardTransaction)?.selectInstalment?.numberOfInstalment
    processing.value = true
    viewModelScope.launch {
      val outcome = awaitResponseWithBody {
        repo.api.api.createPayment(tag, token, user.uuid, PayRequestData(Grant(grantCode), g.transactionId, method.id, g.amount, g.countryCode.currencyCode, instalment))
      }
      handleOutcome(outcome, onFail = { error ->
        tag = UUID.randomUUID().toString()
        if (error.body.errorCode.equals("GrantIncorrect", ignoreCase = true)) {
          errorMessage.value = error.body.message
        } else {
          payEvent.value = PayEvent.Error(redirectUrl)
        }
      }, onError = { payEvent.value = PayEvent.Error(redirectUrl) }, onSharedFail = {}, onComplete = { processing.value = false }) { answer ->
        tag = UUID.randomUUID().toString()
        lastTradeId = answer.tradeId
        lastPaymentUuid = answer.paymentMethodUuid
        redirectUrl = answer.redirectUrl
        val paymentUrl = answer.paymentUrl
        if (paymentUrl != null) {
          payEvent.value = PayEvent.Web3DVerify(paymentUrl, redirectUrl)
        } else {
          viewModelScope.launch { TransactionLoader(this@ConfirmToPayViewModel, answer.walletTransactionId).load() }
        }
      }
    }
  }
}
