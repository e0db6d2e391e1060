package telrinex

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.AppPreferences
import reporting.ErrorReporter

/**
 * The delivery status panel's data. [fetchTelriNexStatus] asks for the status and gives the
 * panel's mode ([stateLazy]); [refresh] then hands the last status to the panel's views.
 */
class TelriNexStatusViewModel(val repository: TelriNexRepository) : ViewModel() {
    /** The carrier's own tracking page and its label. */
    class LinkItem(val url: String, val label: String)

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val description = MutableLiveData<CharSequence>()
    val note = MutableLiveData<String>()
    val progressList = MutableLiveData<List<ProgressWrapper>>()
    val link = MutableLiveData<LinkItem>()
    val buttonState = MutableLiveData<ButtonState>()
    val stateLazy = lazy { MutableLiveData<StateUpdate>() }

    /** The next poll while the status asks for polling; cancelled while the panel's owner is paused. */
    var pollingJob: Job? = null
    var status: TelriNexStatusWrapper? = null
        private set

    /**
     * Without an active order (or an answer) the panel is dismissed. Otherwise it takes the mode
     * saved last (a saved Dismiss counts as Collapse for a new status), Expand when [expand]; with
     * polling on, it asks again after the status's interval. [isPolling] marks a poll's call.
     */
    suspend fun fetchTelriNexStatus(isPolling: Boolean, keepHost: Boolean, expand: Boolean) {
        val result = try {
            repository.getStatus()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
            if (isPolling) {
                val last = status
                if (last != null && last.isPollingEnable && e !is CancellationException) {
                    pollingJob = viewModelScope.launch {
                        delay(last.pollingInterval * 1000L)
                        fetchTelriNexStatus(true, keepHost, false)
                    }
                }
                return
            }
            null
        }
        status = result?.takeIf { it.activeOrdersCount > 0 }
        val current = status
        if (current == null) {
            stateLazy.value.value = StateUpdate(ExpandState.Dismiss, keepHost)
            return
        }
        val saved = ExpandState.entries.firstOrNull { it.value == savedMode() }
        val mode = if (expand) ExpandState.Expand else saved?.takeIf { it != ExpandState.Dismiss } ?: ExpandState.Collapse
        stateLazy.value.value = StateUpdate(mode, keepHost)
        if (current.isPollingEnable) {
            pollingJob?.cancel()
            pollingJob = viewModelScope.launch {
                delay(current.pollingInterval * 1000L)
                fetchTelriNexStatus(true, keepHost, false)
            }
        }
    }

    private val prefs = AppPreferences.getInstance(repository.context)

    /** The buttons follow each mode the panel saves (a mode set by a click as much as one from an answer). */
    private val modeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> status?.let { updateButtons(it) } }

    init {
        prefs.sharedPreferences.registerOnSharedPreferenceChangeListener(modeListener)
    }

    override fun onCleared() {
        prefs.sharedPreferences.unregisterOnSharedPreferenceChangeListener(modeListener)
        pollingJob?.cancel()
    }

    /** Hands the last status to the panel: texts, progress, the carrier's link and the buttons for the saved mode. */
    fun refresh() {
        val current = status ?: return
        title.value = current.status
        subtitle.value = current.bookingPeriod
        description.value = current.address
        note.value = current.message
        progressList.value = current.progressList
        link.value = LinkItem(current.progressExternalLink, current.progressExternalLinkMessage)
        updateButtons(current)
    }

    private fun updateButtons(current: TelriNexStatusWrapper) {
        val state = ButtonState(
            savedMode() == ExpandState.Expand.value,
            repository.context.getString(R.string.telrinex_view_order),
            current.tradesOderGroupCode.isNotEmpty(),
        )
        if (state != buttonState.value) buttonState.value = state
    }

    private fun savedMode(): String? = prefs.telriNexExpandMode
}
