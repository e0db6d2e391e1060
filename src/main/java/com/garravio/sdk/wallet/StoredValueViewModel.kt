package com.garravio.sdk.wallet

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.wallet.ui.CardSwitchDialogData
import app.wallet.ui.CreditCardSwitchData
import app.wallet.ui.IdType
import app.wallet.ui.StoredValueSwitchData
import app.wallet.ui.StoredValueCard
import app.wallet.ui.StoredValueDisplay
import app.wallet.ui.StoredValueOnlineState
import app.wallet.ui.StoredValueState
import app.wallet.ui.WalletRepo
import com.garravio.sdk.wallet.data.paytype.PayType
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The stored-value top-up: the recommended channel, the shop's amounts and limits, creating the stored
 * value under the passcode's grant, its payment page and the check of its result.
 */
class StoredValueViewModel(
    val repo: WalletRepo,
    initialToken: String,
    val user: WalletUser,
    /** The stored value to top up, as the passcode gate hands it on; null takes the user's first. */
    private val storedValueId: String?,
) : BaseViewModel() {
    val repository: WalletRepo get() = repo

    /** The access token of the next call; each answer rotates it. */
    val accessToken: String get() = token.orEmpty()

    /** The idempotency key of the next top-up; each answer makes a new one. */
    var requestToken: String = UUID.randomUUID().toString()

    /** The passcode grant the top-up is sent under; a refused grant clears it. */
    var pendingPasscode: String? = null
    var isProcessing = false

    /** The transaction whose payment page is open; its result is checked when the page closes. */
    var paymentTransactionId: String? = null

    val isLoading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Float>()
    val paymentResult = MutableLiveData<walletui.PaymentResult>()
    val grantIncorrect = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<ErrorState?>()
    val successEvent = MutableLiveData<Boolean>()
    val qrError = MutableLiveData<CodeStatus?>()

    /** The pay code's countdown and the poll of its payment (getPaymentMethodPayCodeCoroutine). */
    var countDownTimer: CountDownTimer? = null
    var pollingJob: Job? = null
    val paymentUrl = MutableLiveData<String>()
    val viewEvent = MutableLiveData<ViewEvent>()
    val resultEvent = MutableLiveData<ViewEvent>()

    /** The card choice to show (CardSwitchDialogAction), and the credit card picked to pay the top-up. */
    val cardSwitchEvent = MutableLiveData<CardSwitchDialogData?>()
    val creditCardIndex = MutableLiveData<Int?>()

    val defaultState = StoredValueState(null, null, null, null, StoredValueOnlineState(), ::onTypeSwitch)
    val uiState = MutableLiveData<StoredValueState?>()

    /** The top-up's currency, from the shop's stored-value settings. */
    val currency: String get() = (uiState.value?.onlineState?.currency ?: WalletCountryCode.fromCurrency(null)).currencyCode

    private val tokenObserver = Observer<String> { updateToken(it) }

    init {
        token = initialToken
        // Answers handled by handleResult hand their new token here only.
        requestTokenLiveData.observeForever(tokenObserver)
    }

    override fun onCleared() {
        requestTokenLiveData.removeObserver(tokenObserver)
    }

    /** Asks which channel to top up through, which loads the cards of that channel. */
    fun start(onlinePayment: Boolean) {
        isLoading.value = true
        viewModelScope.launch { RecommendationsFetchCoroutine(onlinePayment, this@StoredValueViewModel).invoke(this) }
    }

    private fun onTypeSwitch(type: PaymentMethodType) {
        uiState.value = (uiState.value ?: defaultState).copy(type = type)
    }

    /**
     * Offers a choice of the cards of [payType]: the credit cards that can pay the top-up, or the
     * stored-value cards to top up, with the current one checked.
     */
    fun selectPayType(payType: PayType) {
        val state = uiState.value ?: defaultState
        cardSwitchEvent.value = when (payType) {
            PayType.CreditCard -> {
                val cards = state.onlineState?.creditCards.orEmpty()
                CardSwitchDialogData(payType, creditCardIndex.value ?: cards.indexOfFirst { it.isDefault }, cards.map {
                    val card = it.payTypeData as? CreditCardPayTypeData ?: CreditCardPayTypeData()
                    CreditCardSwitchData(0, card.issuer, "**** " + card.lastFour, !it.isExpired)
                })
            }
            PayType.StoredValue -> CardSwitchDialogData(payType, state.currentCardIndex ?: -1, state.cards.orEmpty().map {
                StoredValueSwitchData("", it.cardNumber, it.balance.displayString)
            })
        }
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** The shown card choice is spent, so a new observer does not show it again. */
    fun refresh() {
        cardSwitchEvent.value = null
    }

    /** Loads the user's methods of [payType]: stored-value cards to top up, or credit cards to pay with. */
    suspend fun applyPayType(payType: PayType) {
        val outcome = repo.loadWithDefaults(accessToken, user.uuid, payType.name)
        handleResult(outcome, onError = { errorEvent.value = ErrorState.SystemFatalError }, onFail = { errorEvent.value = ErrorState.SystemFatalError }) { response ->
            val methods = response.paymentMethods.filter { it.payType == payType.name }
            val state = uiState.value ?: defaultState
            uiState.value = when (payType) {
                PayType.CreditCard -> state.copy(onlineState = (state.onlineState ?: StoredValueOnlineState()).copy(creditCards = methods.filter { !it.isExpired }))
                PayType.StoredValue -> {
                    val cards = methods.map {
                        val data = it.payTypeData as? StoredValuePayTypeData ?: StoredValuePayTypeData()
                        StoredValueCard(it.uuid, data.cardNumber, StoredValueDisplay(formatCurrency(data.amount, WalletCountryCode.fromCurrency(data.currency)), data.amount))
                    }
                    val index = cards.indexOfFirst { it.uuid == storedValueId }.takeIf { it >= 0 } ?: 0.takeIf { cards.isNotEmpty() }
                    state.copy(cards = cards, currentCardIndex = index)
                }
            }
        }
    }

    /** Tops up the current card by [amount], paid with [paymentMethodId], under the passcode's grant. */
    fun confirm(paymentMethodId: String?, amount: Int) {
        if (isProcessing) return
        isProcessing = true
        isLoading.value = true
        val card = uiState.value?.currentCard?.uuid
        viewModelScope.launch { StoredValueConfirm(this@StoredValueViewModel, paymentMethodId, pendingPasscode, amount, card, paymentTransactionId).invoke(this) }
    }

    /** Looks up a transaction's result (after the payment page, or at once when paid). */
    fun checkTransaction(transactionId: String, idType: IdType) {
        viewModelScope.launch { GetTransactionCoroutine(this@StoredValueViewModel, idType, transactionId, true).execute() }
    }

    /** The stored-value cards' balances, which a finished top-up changed. */
    suspend fun refreshBalance() = applyPayType(PayType.StoredValue)

    /** The cards the top-up was paid from, whose state the payment changed. */
    suspend fun refreshHistory() = applyPayType(PayType.CreditCard)
}
