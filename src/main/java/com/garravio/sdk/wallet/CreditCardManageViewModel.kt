package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletRequestBase
import kotlinx.coroutines.launch
import walletcore.CreditCardManageAction

/**
 * The credit-card management screen's state: the user's credit cards, setting one as the default
 * and opening a card-bind provider's entry page. Its calls send the wallet activity's access token
 * and hand the rotated one back to it.
 */
class CreditCardManageViewModel(private val session: WalletActivityViewModel) : WalletViewModel() {
    val repository: WalletRepo get() = session.repo
    val userId: String get() = session.currentUser()?.uuid.orEmpty()
    val accessToken: String get() = session.token.orEmpty()

    val cards = MutableLiveData<List<CreditCardManageItemData>?>()

    /** The wallet's settings as the card list reads them: their payment-method setting names the extra card-bind providers. */
    val cardList: LiveData<WalletSettings?> get() = session.settingsState

    /** The card-entry page the add-card form opens. */
    fun identifier(): String = session.buildPageUrl()

    val loading = MutableLiveData(false)
    val processingState = MutableLiveData(false)
    var setDefaultInProgress = false
    val actionLiveData = MutableLiveData<CreditCardManageAction?>()

    /** The last failure, mapped by the call that met it (SetDefaultErrorAction, CardEntryError). */
    val errorLiveData = MutableLiveData<Enum<*>?>()

    /** The card-entry page to open: the default page, or a provider's. */
    val cardEntryUrl = MutableLiveData<String?>()
    val redirectUrl: MutableLiveData<String?> get() = cardEntryUrl

    init {
        reload()
    }

    /** Loads the user's credit cards. */
    fun reload() {
        loading.value = true
        viewModelScope.launch {
            val outcome = repository.loadWithDefaults(accessToken, userId, "CreditCard")
            handleCardResult(outcome, { SetDefaultErrorAction.SystemFatalError }, { loading.value = false }) { answer ->
                cards.value = answer.paymentMethods.mapNotNull { method ->
                    val card = method.payTypeData as? CreditCardPayTypeData ?: return@mapNotNull null
                    CreditCardManageItemData(
                        method.uuid,
                        card.issuer,
                        card.coBrandedCardData?.coBrandName,
                        method.isDefault,
                        method.isExpired,
                        (card.firstSix.padEnd(8, '*') + card.lastFour.padStart(8, '*')).chunked(4),
                        card.cardBrand,
                        card.canApplyForInstalmentPlan,
                    )
                }
            }
        }
    }

    /** Deletes the card under the passcode's grant and drops it from the list. */
    fun deleteCard(uuid: String, grant: String) {
        processingState.value = true
        viewModelScope.launch {
            val outcome = repository.delete(accessToken, userId, uuid, grant)
            handleCardResult(outcome, { SetDefaultErrorAction.SystemFatalError }, {}) {
                cards.value = cards.value?.filter { it.uuid != uuid }
                actionLiveData.value = CreditCardManageAction.Delete
                actionLiveData.value = null
            }
        }
    }

    /**
     * Hands a success on after passing its rotated token to the wallet; a failure's code goes
     * through [mapError] to [errorLiveData], and a shared error to the wallet's dialog. [onComplete]
     * runs after any outcome.
     */
    fun <T, E : Enum<E>> handleCardResult(outcome: Outcome<T>, mapError: (String) -> E, onComplete: () -> Unit, onSuccess: (T) -> Unit) {
        processingState.value = false
        when (outcome) {
            is Outcome.Success -> {
                (outcome.data as? WalletRequestBase)?.requestToken?.let { session.updateToken(it) }
                onSuccess(outcome.data)
            }
            is Outcome.Fail -> errorLiveData.value = mapError(outcome.errorData.body.errorCode)
            is Outcome.Error -> errorLiveData.value = mapError("")
            is Outcome.SharedFail -> session.handleOutcome(outcome, {}) {}
        }
        onComplete()
    }
}
