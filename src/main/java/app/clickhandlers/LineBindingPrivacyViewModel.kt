/*
 * Loads privacy policy HTML from the repository in viewModelScope and publishes it, together with
 * a loading flag, through lazily created live-data holders.
 */
package app.clickhandlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import livedata.MutableLiveData2
import reporting.ErrorReporter
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class LineBindingPrivacyViewModel(val repository: LinePrivacyPolicyRepo) : ViewModel() {
    /**
     * Each holder is created on first access, so every later read and post uses that same
     * instance.
     */
    val privacyHtml = lazy { MutableLiveData2<String>() }
    private val loading = lazy { MutableLiveData2<Boolean>() }

    fun getLoading(): MutableLiveData2<Boolean> {
        return loading.value
    }

    fun getLineBindingPrivacyPolicyHtml(showError: Boolean) {
        viewModelScope.launch {
            try {
                getLoading().postValue(true)
                val html = repository.fetchPrivacyPolicyHtml()
                privacyHtml.value.postValue(html)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cleared scope ends the coroutine instead of
                // reaching the error branch.
                throw e
            } catch (e: Throwable) {
                // Other failures are swallowed and privacyHtml keeps its last value; showError
                // only decides whether they are reported.
                if (showError) ErrorReporter.report(e)
            } finally {
                // Loading ends whether the fetch succeeded, failed or the report itself threw
                getLoading().postValue(false)
            }
        }
    }
}
