package searchresult

import androidx.lifecycle.Observer

/** Hands each value a screen's state gives to [handler]; a null value is not handed on. */
class ViewStateObservable<T>(private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) handler(value)
    }
}
