package app.cms

import androidx.lifecycle.LiveData

/** What a CMS page shows: loading, its modules, an empty page or an error's message. */
class ViewStateObservable : LiveData<ViewStateObservable.State>() {
    sealed class State {
        object Loading : State()
        object Content : State()
        object Empty : State()
        data class Error(val message: String) : State()
    }

    internal fun post(state: State) {
        value = state
    }
}
