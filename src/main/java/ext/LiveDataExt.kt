package ext

import androidx.lifecycle.MutableLiveData

/** Tells the observers again with the value the live data holds. */
fun <T> MutableLiveData<T>.notifyObserver() {
    value = value
}
