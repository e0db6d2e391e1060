/*
 * Runs the member card manager screen's work on `viewModelScope` and reports it through LiveData:
 * `cards`, `cardLoading`, `loading`, `error` and the event fields. Setting the default card and
 * moving points are handed to coroutine objects that receive this view model. Unbinding calls the
 * unbind API itself and then reloads. `reloadCardData` fetches the shop's operation settings first
 * and stores them in `repo.operationSettings`, which `getOperation` and the forgotten-card bind
 * screen read. It then loads the cards into the repository and posts them with the default card
 * first. The repository's `memberCards`, `defaultCardCode` and `operationSettings` are state
 * shared with those coroutine objects.
 */
package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UnbindMemberCardSuspend
import cardmanager.callbacks.AlertEvent
import cardmanager.callbacks.CardManagerErrorEvent
import cardmanager.callbacks.GetMemberCardDataCoroutine4
import cardmanager.callbacks.GetMemberCardDataCoroutine5
import cardmanager.callbacks.LoadingState
import cardmanager.callbacks.MaintenanceResult
import cardmanager.callbacks.SetDefaultMemberCardCoroutine
import cardmanager.callbacks.TransferPointCoroutine
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MembershipCardOperation
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/** The member card manager: the member's cards, and setting the default card, moving points and unbinding. */
class MemberCardManagerViewModel(val repo: MemberCardManagerRepository) : ViewModel() {
    /**
     * Exposed through `loadingState()`; `unbindCard` posts true when it starts and false when it
     * ends.
     */
    private val loading = MutableLiveData<LoadingState>()
    private val error = MutableLiveData<CardManagerErrorEvent>()

    /** The member's cards, the default one first. */
    val cards = MutableLiveData<List<MemberCardData>>()
    /** Whether the cards are being loaded. */
    val cardLoading = MutableLiveData<Boolean>()
    /**
     * Posted with a `MaintenanceResult` when the loaded settings say the shop is in maintenance;
     * in that case no cards are posted.
     */
    val maintenanceEvent = MutableLiveData<MaintenanceResult>()
    /**
     * Each of these three is a `Lazy`, so callers reach the LiveData through `.value`, which
     * creates it on first use.
     */
    val setDefaultCardSuccessEvent = lazy { MutableLiveData<AlertEvent>() }
    val transferPointSuccessEvent = lazy { MutableLiveData<AlertEvent>() }
    val transferPointFailedEvent = lazy { MutableLiveData<AlertEvent>() }

    fun loadingState(): MutableLiveData<LoadingState> = loading

    fun errorEvent(): MutableLiveData<CardManagerErrorEvent> = error

    /** The shop's rule for [type], once the settings are loaded. */
    fun getOperation(type: MembershipCardOperationType): MembershipCardOperation? =
        repo.operationSettings?.operations?.firstOrNull { it.type == type }

    /**
     * Launched in `viewModelScope`, so the work is cancelled once the view model is cleared.
     */
    fun setDefaultCard(code: String) {
        viewModelScope.launch { SetDefaultMemberCardCoroutine(true, this@MemberCardManagerViewModel, code)(this) }
    }

    fun transferPoint(from: String, to: String) {
        viewModelScope.launch { TransferPointCoroutine(true, this@MemberCardManagerViewModel, from, to)(this) }
    }

    fun unbindCard(code: String) {
        viewModelScope.launch {
            try {
                loading.postValue(LoadingState(true))
                // The call runs on `Dispatchers.IO` with the shop id from `AppConfig` and the card
                // code.
                val result = withContext(Dispatchers.IO) { UnbindMemberCardSuspend(MemberCardUnbindRequestBody(AppConfig.shopId(), code)) }
                // On `"API0001"` the whole card list is reloaded. Any other code posts error kind
                // 3 with the server message, where an empty message becomes null.
                if (result.returnCode == "API0001") reloadCardData(this@MemberCardManagerViewModel)
                else error.postValue(CardManagerErrorEvent(false, 3, result.message?.ifEmpty { null }))
            } catch (t: CancellationException) {
                // Cancellation is rethrown so that it is neither reported nor shown as an error;
                // the `finally` block still runs.
                throw t
            } catch (t: Throwable) {
                ErrorReporter.report(t)
                error.postValue(CardManagerErrorEvent(false, 3))
            } finally {
                // This sits in `finally`, so the spinner clears on success, on error and on
                // cancellation.
                loading.postValue(LoadingState(false))
            }
        }
    }

    companion object {
        /** Loads the shop's card settings, the default code and the member's cards; maintenance shows its popup. */
        @JvmStatic
        fun reloadCardData(viewModel: MemberCardManagerViewModel) {
            viewModel.viewModelScope.launch {
                viewModel.cardLoading.postValue(true)
                // A failed fetch is reported and gives null settings. Cancellation is rethrown.
                val settings = runCatching { withContext(Dispatchers.IO) { viewModel.repo.fetchOperationSettings() } }
                    .onFailure { if (it is CancellationException) throw it else ErrorReporter.report(it) }.getOrNull()
                // Null is stored as well, so after a failed fetch `getOperation` returns null and
                // the bind screen loads again.
                viewModel.repo.operationSettings = settings
                // Only an explicit maintenance flag stops here; null settings still go on to load
                // the cards.
                if (settings?.isMaintaining == true) {
                    viewModel.maintenanceEvent.postValue(MaintenanceResult())
                } else {
                    val defaultCard = Ref.ObjectRef<MemberCardData?>()
                    // The two coroutine objects run one after the other on IO. The second fills
                    // `defaultCard`.
                    withContext(Dispatchers.IO) {
                        GetMemberCardDataCoroutine5(true, viewModel)(this)
                        GetMemberCardDataCoroutine4(true, defaultCard, viewModel)(this)
                    }
                    // A `defaultCardCode` in the repository wins over the card found by the
                    // loader. For example, with cards A, B and C and code B, the posted list is B
                    // (default), A, C; the stable sort keeps A and C in their order.
                    val defaultCode = viewModel.repo.defaultCardCode ?: defaultCard.element?.cardNumber
                    viewModel.cards.postValue(viewModel.repo.memberCards.map { it.copy(isDefault = it.cardNumber == defaultCode) }
                        .sortedByDescending { it.isDefault })
                }
                // This is also reached after the maintenance branch, so the loading flag clears
                // either way.
                viewModel.cardLoading.postValue(false)
            }
        }
    }
}
