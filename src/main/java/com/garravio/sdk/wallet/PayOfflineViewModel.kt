/*
 * Drives the offline pay-code screen. The user picks a pay type and a card. Once orderId is set,
 * confirmSelection asks for a pay code, shows it as QR and barcode images, and polls
 * getTransaction until the payment ends in a PayEvent on clearSelections. Picks made through the
 * view state callbacks or selectPayType are held in private fields until confirmSelection reads
 * them and then clears them. A missing pay-method list is loaded first, and loading it calls
 * confirmSelection again. Every backend call sends accessToken, and getTransaction stores the
 * token that each answer returns.
 */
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
import walletui.PaymentResult
import app.wallet.ui.PayOfflineCard
import app.wallet.ui.CreditCardCode
import app.wallet.ui.IdType
import app.wallet.ui.ActionType
import app.wallet.ui.PayOfflineCodeFetch
import app.wallet.ui.PayOfflineGetUser
import app.wallet.ui.PollPaymentStatusTask
import app.wallet.ui.QrCodeFormat
import app.wallet.ui.QrCodeGenerator
import app.wallet.ui.BarcodeBitmapGenerator
import app.wallet.ui.WalletRepo
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.garravio.sdk.wallet.data.paytype.PayType
import database.PaymentUrlHistoryEntry
import repository.PaymentUrlHistoryRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class PayOfflineViewModel(
    val repository: WalletRepo,
    initialToken: String,
    val user: WalletUser,
    private val paymentUrlHistoryRepo: PaymentUrlHistoryRepository,
) : BaseViewModel() {

    /**
     * Set to true before a code fetch or a list load, and set back to false by checkTransaction or
     * by the completion callback of a result.
     */
    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val qrCodeBitmap = MutableLiveData<ImageBitmap?>()
    /**
     * A read-only view of qrCodeBitmap, the same LiveData instance under another name.
     */
    val cancelJob: LiveData<ImageBitmap?> = qrCodeBitmap
    val invalidRequest = MutableLiveData<Boolean>()
    val invalidRequestData: LiveData<Boolean> = invalidRequest
    val addCreditCardEvent = MutableLiveData<Boolean>()
    val addCreditCardData: LiveData<Boolean> = addCreditCardEvent
    /**
     * Carries the outcome events (Success, Fail, Web3DVerify) despite its name, and
     * clearSelectionState sets it back to null.
     */
    val clearSelections = MutableLiveData<PayEvent?>()
    val payEventData: LiveData<PayEvent?> = clearSelections
    val errorType = MutableLiveData<CodeStatus?>()
    val errorTypeData: LiveData<CodeStatus?> = errorType
    val selectedInstalment = MutableLiveData<String?>()
    val selectedStoredCard = MutableLiveData<String?>()

    /** The passcode's grant that pay codes are asked with; null until the passcode is entered. */
    var orderId: String? = null
    /**
     * resetViewState cancels this timer, and nothing in this class assigns it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * cancelPendingJob cancels this job and drops the reference, so a second call does nothing.
     */
    var job: Job? = null
    /**
     * Pending picks: confirmSelection prefers them over the view state's values, then clears them,
     * so each pick is used at most once.
     */
    private var selectedPayType: PayType? = null
    private var selectedStoredCardIndex: Int? = null
    private var selectedCreditCardIndex: Int? = null
    /**
     * A fresh random UUID for each view model instance.
     */
    var defaultValue: String = UUID.randomUUID().toString()

    /**
     * The fallback whenever uiState is still null, which makes its storedValue and creditCard
     * sections non-null. Its callbacks are bound to this view model's private handlers.
     */
    val initialState = PayOfflineViewState(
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

    val uiState = MutableLiveData<PayOfflineViewState?>()
    val viewState: LiveData<PayOfflineViewState?> = uiState

    val events = MutableLiveData<PaymentResult>()

    /** The access token of the next call; each answer rotates it. */
    val accessToken: String get() = token.orEmpty()

    /**
     * The token is set before launching, so the first calls send initialToken. The user fetch and
     * the recommendations call run one after the other in a single coroutine.
     */
    init {
        token = initialToken
        viewModelScope.launch {
            PayOfflineGetUser(this@PayOfflineViewModel).invoke()
            GetRecommendationsCoroutine(this@PayOfflineViewModel).execute()
        }
    }

    /**
     * Without orderId the index stays pending and invalidRequest fires, so the next
     * confirmSelection still uses this card.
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

    /**
     * The parameter is named index but is the card itself. Only its uuid is published.
     */
    private fun onStoredValueClick(index: PayOfflineCard) {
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

    private fun onInstalmentClick(index: String?) {
        selectedInstalment.value = index
    }

    /**
     * Keeps every other field of the view state. If uiState is null, it starts from initialState.
     */
    fun resetViewState() {
        countDownTimer?.cancel()
        val current = uiState.value ?: initialState
        uiState.value = current.copy(
            deeplink = null,
            showCancel = false,
        )
    }

    fun cancelPendingJob() {
        job?.cancel()
        job = null
    }

    /**
     * Runs the request inside NonCancellable, stores the rotated token, then maps the answer to a
     * PayEvent. A failure or error sets SystemFatalError, and every completion sets loading to
     * false.
     */
    suspend fun getTransaction(type: IdType, credential: String) {
        // A cancelled poll still reads the answer of a call already sent: it carries the next access token.
        val outcome = withContext(NonCancellable) { awaitResponseWithBody { repository.api.api.getTransactions(accessToken, user.uuid, type.name, credential) } }
        // The next call sends the token this answer gave.
        (outcome as? Outcome.Success)?.data?.requestToken?.let { updateToken(it) }
        handleResult(
                outcome,
                onFail = { _: ErrorData ->
                    errorType.value = CodeStatus.SystemFatalError
                },
                onError = {
                    errorType.value = CodeStatus.SystemFatalError
                },
                onSharedFail = {},
                onComplete = {
                    loading.value = false
                },
            ) { response: TransactionResponse ->
                val actionType = response.nextAction?.actionType
                // The action name matches case-insensitively, so "paymenturl" counts. A name that
                // matches no ActionType gives null, which is not PaymentUrl.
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
                            // The URL is recorded before the event is sent, so a later poll that
                            // returns the same URL skips this branch.
                            repository.dao.insert(
                                PaymentUrlHistoryEntry(
                                    paymentUrl = paymentUrl,
                                    createdAt = System.currentTimeMillis(),
                                )
                            )

                            cancelPendingJob()
                            resetViewState()
                            clearSelections.value = PayEvent.Web3DVerify(paymentUrl)
                            return@handleResult
                        }
                    }
                }

                // Uses a fixed year/month/day and 24-hour pattern with Locale.ROOT. A missing or
                // unparsable finishedAt leaves finishTime null.
                val finishedAt = response.finishedAt
                    ?.parseIsoDateTime()
                    ?.let { date ->
                        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date)
                    }

                val countryCode =
                    WalletCountryCode.fromCode(response.currency)
                // The same formatted amount fills both pendingAmount and amount of the success
                // event.
                val formattedAmount =
                    formatCurrency(response.amount, countryCode)

                // Pending, PaymentSuccessful and any unknown status code change nothing, so
                // polling goes on. Success, Fail and Cancel stop the poll, reset the view, and
                // emit one event each. Fail and Cancel emit the same PayEvent.Fail(null).
                when (TransactionStatus.fromCode(response.status)) {
                    TransactionStatus.Pending -> Unit
                    null, TransactionStatus.PaymentSuccessful -> Unit
                    TransactionStatus.Success -> {
                        cancelPendingJob()
                        resetViewState()
                        clearSelections.value = PayEvent.Success(
                            pendingAmount = formattedAmount,
                            amount = formattedAmount,
                            payType = PayType.fromValue(response.payType) ?: PayType.CreditCard,
                            payTypeData = response.payTypeData,
                            finishTime = finishedAt,
                            redirectUrl = null,
                        )
                    }
                    TransactionStatus.Fail -> {
                        cancelPendingJob()
                        resetViewState()
                        clearSelections.value = PayEvent.Fail(null)
                    }
                    TransactionStatus.Cancel -> {
                        cancelPendingJob()
                        resetViewState()
                        clearSelections.value = PayEvent.Fail(null)
                    }
                }
            }
    }

    /**
     * Only checks whether the list was loaded. An empty list counts as loaded, which sends
     * confirmSelection to its empty-card branch.
     */
    fun hasPayTypeItems(type: PayType): Boolean =
        when (type) {
            PayType.StoredValue ->
                uiState.value?.storedValue?.cards != null
            PayType.CreditCard ->
                uiState.value?.creditCard?.cards != null
        }

    /**
     * Without orderId the pay type stays pending and invalidRequest fires. Otherwise the selection
     * is confirmed at once if the list is loaded. If not, the list load confirms it when it
     * finishes.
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

    /**
     * The launched load turns loading off through its completion callback.
     */
    fun getPaymentMethods(payType: PayType) {
        loading.value = true
        viewModelScope.launch {
            payOfflineGetPaymentList(payType)
        }
    }

    /**
     * Loads the user's methods of the pay type into the view state, picks the default card (or the
     * first one) where none is picked yet, and goes on with the selection.
     */
    private suspend fun payOfflineGetPaymentList(payType: PayType) {
        // A failure or error sets SystemFatalError and does not call confirmSelection.
        val outcome = repository.loadWithDefaults(accessToken, user.uuid, payType.name)
        handleOutcome(outcome, { errorType.value = CodeStatus.SystemFatalError }, { errorType.value = CodeStatus.SystemFatalError }, {}, { loading.value = false }) { answer ->
            val methods = answer.paymentMethods.filter { it.payType == payType.name }
            // Prefers the first unexpired default, then the first unexpired card. Example:
            // [expired default, valid, valid default] picks 2, and [expired default, valid] picks
            // 1. If every card is expired, the pick is null.
            val picked = methods.indexOfFirst { it.isDefault && !it.isExpired }.takeIf { it >= 0 }
                ?: methods.indexOfFirst { !it.isExpired }.takeIf { it >= 0 }
            val current = uiState.value ?: initialState
            uiState.value = when (payType) {
                // An index already in the view state wins over picked, so reloading the list does
                // not move the user's card.
                PayType.CreditCard -> current.copy(creditCard = (current.creditCard ?: initialState.creditCard!!).copy(
                    cards = methods.map { method ->
                        val card = method.payTypeData as? CreditCardPayTypeData ?: CreditCardPayTypeData()
                        // Data of another type is replaced by a default-constructed
                        // CreditCardPayTypeData, so the card still appears with its default
                        // fields.
                        CreditCardCode(method.uuid, CardType.invoke(card.cardBrand), card.issuer, method.isDefault, card.firstSix, card.lastFour, method.isExpired)
                    },
                    currentCardIndex = current.creditCard?.currentCardIndex ?: picked,
                ))
                PayType.StoredValue -> current.copy(storedValue = (current.storedValue ?: initialState.storedValue!!).copy(
                    cards = methods.map { method ->
                        val card = method.payTypeData as? StoredValuePayTypeData ?: StoredValuePayTypeData()
                        PayOfflineCard(method.uuid, card.cardNumber, formatCurrency(card.amount, WalletCountryCode.fromCode(card.currency)))
                    },
                    currentCardIndex = current.storedValue?.currentCardIndex ?: picked,
                ))
            }
            // A pay type still pending from the user wins. Otherwise confirmSelection continues
            // with the type just loaded.
            selectedPayType = selectedPayType ?: payType
            confirmSelection()
        }
    }

    /** Shows the pay code as a QR code and a barcode; the poll reads the code from the view state. */
    suspend fun checkTransaction(code: String) {
        // Builds the QR code on Dispatchers.Default, so the error callback uses postValue rather
        // than setting the value. If no bitmap comes back, the view state gets null.
        val qrCode = withContext(Dispatchers.Default) {
            QrCodeGenerator().generateQrBitmap(code, QrCodeFormat.QR_CODE, onError = { errorType.postValue(CodeStatus.QRCodeError) })?.asImageBitmap()
        }
        uiState.value = (uiState.value ?: initialState).copy(transactionId = code, qrCodeBitmap = qrCode)
        BarcodeBitmapGenerator(this, code).generate()
        loading.value = false
    }

    /** Asks the backend every three seconds how the pay code's payment goes, until cancelled. */
    suspend fun pollPaymentStatus() = coroutineScope { PollPaymentStatusTask(this@PayOfflineViewModel).invoke(this) }

    /**
     * Clears only the qrCodeBitmap LiveData. The bitmap in the view state is left as it is.
     */
    fun clearQrCodeBitmap() {
        qrCodeBitmap.value = null
    }

    /** The expired code's payment is no longer asked for. */
    fun refreshState() {
        cancelPendingJob()
    }

    /** A new pay code for the current selection. */
    fun fetchPayCode() {
        confirmSelection()
    }

    /**
     * Resets the one-shot events to null or false. Pending picks and the view state are untouched.
     */
    fun clearSelectionState() {
        selectedInstalment.value = null
        clearSelections.value = null
        errorType.value = null
        addCreditCardEvent.value = false
        selectedStoredCard.value = null
    }

    /**
     * Clears the pending picks before any early return, stops any running poll, and wipes the old
     * code from the view state before a new one is asked for.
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
            transactionId = null,
            qrCodeBitmap = null,
            deeplink = null,
            showCancel = false,
            storedValue = current.storedValue?.copy(currentCardIndex = storedIndex),
            creditCard = current.creditCard?.copy(currentCardIndex = creditIndex),
        )
        uiState.value = updatedState

        // A stored-value card is used at any expiry state, but an expired credit card gives no
        // credential.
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
        // Without orderId the state update above still stands, but no code or list is requested.
        val currentOrderId = orderId ?: return

        // With a credential, a new pay code is fetched. With a loaded list but no usable card,
        // nothing is fetched. Otherwise the list is loaded, and that load calls this method again.
        // After a successful load the list is non-null, so the second pass cannot reach the load
        // branch again for the same pay type.
        when {
            credential != null -> {
                loading.value = true
                viewModelScope.launch {
                    PayOfflineCodeFetch(this@PayOfflineViewModel, credential, currentOrderId).invoke(this)
                }
            }
            // An empty credit-card list on the credit-card type raises EmptyCreditCard, and the
            // message is cleared in every case of this branch.
            hasPayTypeItems(payType) -> {
                if (uiState.value?.creditCard?.cards?.isEmpty() == true &&
                  uiState.value?.payType == PayType.CreditCard
                ) {
                    errorType.value = CodeStatus.EmptyCreditCard
                }
                uiState.value = uiState.value?.copy(message = "")
            }
            else -> {
                getPaymentMethods(payType)
            }
        }
    }

}
