package com.garravio.sdk.wallet

import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.ErrorData
import app.wallet.ui.PayOfflineCreditCardState
import app.wallet.ui.PayOfflineStoredValueState
import app.wallet.ui.PayOfflineViewState
import app.wallet.ui.PaymentResult
import app.wallet.ui.StoredCardCode
import app.wallet.ui.IdType
import app.wallet.ui.ActionType
import app.wallet.ui.WalletRepository
import com.garravio.sdk.wallet.data.paytype.PayType
import database.PaymentUrlHistoryEntry
import repository.PaymentUrlHistoryRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PayOfflineViewModel(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: UserInfo,
    private val paymentUrlHistoryRepo: PaymentUrlHistoryRepository,
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val qrCodeBitmap = MutableLiveData<ImageBitmap>()
    val cancelJob: LiveData<ImageBitmap> = qrCodeBitmap
    val invalidRequest = MutableLiveData<Boolean>()
    val invalidRequestData: LiveData<Boolean> = invalidRequest
    val addCreditCardEvent = MutableLiveData<Boolean>()
    val addCreditCardData: LiveData<Boolean> = addCreditCardEvent
    val clearSelections = MutableLiveData<PayEvent?>()
    val payEventData: LiveData<PayEvent?> = clearSelections
    val errorType = MutableLiveData<PayOfflineState?>()
    val errorTypeData: LiveData<PayOfflineState?> = errorType
    val selectedInstalment = MutableLiveData<String?>()
    val selectedStoredCard = MutableLiveData<String?>()

    private var orderId: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var job: Job? = null
    private var selectedPayType: PayType? = null
    private var selectedStoredCardIndex: Int? = null
    private var selectedCreditCardIndex: Int? = null
    private var defaultValue: String = UUID.randomUUID().toString()

    private val initialState = PayOfflineViewState(
        storedValue = PayOfflineStoredValueState(
            onSelect = ::onStoredValueCardSelect,
            onEntryClick = ::onStoredValueClick,
        ),
        creditCard = PayOfflineCreditCardState(
            onInstalmentClick = ::onInstalmentClick,
            onAddCardClick = ::addCreditCard,
            onSelect = ::onCreditCardSelect,
        ),
    )

    private val uiState = MutableLiveData<PayOfflineViewState?>()
    val viewState: LiveData<PayOfflineViewState?> = uiState

    val events = MutableLiveData<PaymentResult>()

    init {
        viewModelScope.launch {
            payOfflineGetUser()
        }
    }

    /**
     * The index is kept even when there is no order id, so the next confirmSelection still applies
     * it.
     */
    private fun onStoredValueCardSelect(index: Int) {
        selectedStoredCardIndex = index
        val orderId = orderId
        if (orderId == null) {
            invalidRequest.value = true
            return
        }
        confirmSelection()
    }

    private fun onStoredValueClick(index: StoredCardCode) {
        selectedStoredCard.value = index.uuid
    }

    private fun onCreditCardSelect(index: Int) {
        selectedCreditCardIndex = index
        val orderId = orderId
        if (orderId == null) {
            invalidRequest.value = true
            return
        }
        confirmSelection()
    }

    private fun addCreditCard() {
        addCreditCardEvent.value = true
    }

    private fun onInstalmentClick(index: String) {
        selectedInstalment.value = index
    }

    fun resetViewState() {
        // The countdown stops and the deeplink and cancel button are cleared; with no state yet,
        // the initial state is used.
        countDownTimer?.cancel()
        val current = uiState.value ?: initialState
        uiState.value = current.copy(
            deeplink = null,
            showCancel = false,
        )
    }

    /**
     * Clearing the reference makes repeated calls harmless.
     */
    fun cancelPendingJob() {
        job?.cancel()
        job = null
    }

    suspend fun getTransaction(type: IdType, credential: String) {
        repo
            .awaitResponseWithBody(
                accessToken = accessToken,
                user = user.id,
                type = type.name,
                credential = credential,
            )
            .handleResponse(
                onError = { error: ErrorData ->
                    BlurNotifyEvent.fromCode(error.body.code)
                    errorType.value = PayOfflineState.SystemFatalError
                },
                onEmpty = {
                    errorType.value = PayOfflineState.SystemFatalError
                },
                onLoading = {
                    loading.value = false
                },
            ) { response: TransactionResponse ->
                val actionType = response.nextAction?.actionType
                // The action type matches enum names without regard to case; a null or unknown
                // value is not a payment URL.
                val isPaymentUrl = actionType
                    ?.let { value ->
                        ActionType.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
                    } == ActionType.PaymentUrl

                // A payment URL is shown only once; a URL already in the history falls through to the status handling.
                if (isPaymentUrl) {
                    val paymentUrl = response.nextAction?.paymentUrl
                    if (paymentUrl != null) {
                        val repository = paymentUrlHistoryRepo
                        val exists = repository.contains(paymentUrl)
                        if (!exists) {
                            // The URL is recorded before the event is emitted, so a repeated
                            // response with the same URL goes to the status handling instead.
                            repository.dao.insert(
                                PaymentUrlHistoryEntry(
                                    paymentUrl = paymentUrl,
                                    createdAt = System.currentTimeMillis(),
                                )
                            )

                            cancelPendingJob()
                            resetViewState()
                            clearSelections.value = PayEvent.PaymentMessageEvent(paymentUrl)
                            return@handleResponse
                        }
                    }
                }

                // This is null when finishedAt is missing or does not parse; Locale.ROOT keeps the
                // digits independent of the device locale.
                val finishedAt = response.finishedAt
                    ?.parseIsoDateTime()
                    ?.let { date ->
                        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date)
                    }

                val countryCode =
                    WalletCountryCode.fromCode(response.currency)
                val formattedAmount =
                    response.amount.formatCurrency(countryCode)

                // Pending and unknown statuses leave the pending job and view state as they are,
                // so polling continues.
                when (TransactionStatus.fromCode(response.status)) {
                    TransactionStatus.Pending -> Unit
                    null -> Unit
                    TransactionStatus.Success -> {
                        cancelPendingJob()
                        resetViewState()
                        // An unrecognised pay type value is reported as a credit card payment.
                        clearSelections.value = PayEvent.PaymentSuccessEvent(
                            payTypeName = formattedAmount,
                            status = formattedAmount,
                            payType = PayType.fromValue(response.payType) ?: PayType.CreditCard,
                            paymentInfo = response.payTypeData,
                            paymentTime = finishedAt,
                            paymentMessage = null,
                        )
                    }
                    TransactionStatus.Fail -> {
                        cancelPendingJob()
                        resetViewState()
                        clearSelections.value = PayEvent.PayResultFail(null)
                    }
                    // A cancelled transaction is reported the same way as a failed one.
                    TransactionStatus.Cancel -> {
                        cancelPendingJob()
                        resetViewState()
                        clearSelections.value = PayEvent.PayResultFail(null)
                    }
                }
            }
    }

    /**
     * A loaded but empty list still counts as having items; only a null list means it has not been
     * fetched.
     */
    fun hasPayTypeItems(type: PayType): Boolean =
        when (type) {
            PayType.StoredValue ->
                uiState.value?.storedValue?.cards != null
            PayType.CreditCard ->
                uiState.value?.creditCard?.cards != null
        }

    /**
     * The pay type is kept even without an order id and is consumed by the next confirmSelection.
     */
    internal fun selectPayType(payType: PayType) {
        selectedPayType = payType
        val orderId = orderId
        if (orderId == null) {
            invalidRequest.value = true
            return
        }

        if (hasPayTypeItems(payType)) {
            confirmSelection()
        } else {
            getPaymentMethods(payType)
        }
    }

    fun getPaymentMethods(payType: PayType) {
        loading.value = true
        viewModelScope.launch {
            payOfflineGetPaymentList(payType)
        }
    }

    /**
     * Resets one-shot values, since LiveData hands its latest value again to each new observer.
     */
    fun clearSelectionState() {
        selectedInstalment.value = null
        clearSelections.value = null
        errorType.value = null
        addCreditCardEvent.value = false
        selectedStoredCard.value = null
    }

    /**
     * Pending picks are consumed once and cleared before any early return, so a later call falls
     * back to the indices already held in the view state.
     */
    fun confirmSelection() {
        val current = uiState.value ?: initialState
        val payType = selectedPayType ?: current.payType
        val storedIndex = selectedStoredCardIndex ?: current.storedValue?.currentCardIndex
        val creditIndex = selectedCreditCardIndex ?: current.creditCard?.currentCardIndex
        selectedPayType = null
        selectedStoredCardIndex = null
        selectedCreditCardIndex = null

        cancelPendingJob()
        resetViewState()

        val updatedState = current.copy(
            payType = payType,
            qrCode = null,
            deeplink = null,
            showCancel = false,
            storedValue = current.storedValue?.copy(currentCardIndex = storedIndex),
            creditCard = current.creditCard?.copy(currentCardIndex = creditIndex),
        )
        uiState.value = updatedState

        // An expired credit card yields no credential, so the flow drops to the branch that keeps
        // the current list instead of fetching a code.
        val credential = when (payType) {
            PayType.StoredValue ->
                storedIndex
                    ?.let { index -> current.storedValue?.cards?.get(index) }
                    ?.uuid
            PayType.CreditCard ->
                creditIndex
                    ?.let { index -> current.creditCard?.cards?.get(index) }
                    ?.takeIf { !it.isExpired }
                    ?.uuid
        }
        // The selection is written to the view state first, so it stays visible even when no order
        // id exists yet and nothing is fetched.
        val currentOrderId = orderId ?: return

        when {
            credential != null -> {
                loading.value = true
                viewModelScope.launch {
                    payOfflineCodeFetch(credential, currentOrderId)
                }
            }
            // Cards are loaded but none is usable; an empty credit card list raises
            // EmptyCreditCard only while credit card is the active pay type.
            hasPayTypeItems(payType) -> {
                if (uiState.value?.creditCard?.cards?.isEmpty() == true &&
                  uiState.value?.payType == PayType.CreditCard
                ) {
                    errorType.value = PayOfflineState.EmptyCreditCard
                }
                uiState.value = uiState.value?.copy(message = "")
            }
            else -> {
                // Cards were never loaded for this pay type, so the list is fetched instead.
                getPaymentMethods(payType)
            }
        }
    }

}
