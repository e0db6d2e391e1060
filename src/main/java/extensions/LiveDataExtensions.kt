package extensions

import androidx.lifecycle.MutableLiveData

/** Tells the observers again of the value, after it was changed in place. */
fun <T> MutableLiveData<T>.notifyDataChanged() {
    value = value
}
