package event

import androidx.lifecycle.MutableLiveData
import cardmanager.callbacks.AlertEvent

/** Sends one-time events to the screens that observe them. */
object EventNotifier {
    /** Posts a new [AlertEvent] to [target]; a null target sends nothing. */
    @JvmStatic
    fun send(target: MutableLiveData<AlertEvent>?) {
        target?.postValue(AlertEvent())
    }
}
