package productcard.state

import android.os.Looper
import androidx.lifecycle.LiveData

/** Values by key (a product's cards), observable as the whole map after each change. */
open class CardEventChannel<K, V> : LiveData<Map<K, V>>(emptyMap()) {
    val items = LinkedHashMap<K, V>()

    fun replaceAll(values: Map<K, V>) {
        items.clear()
        items.putAll(values)
        publish()
    }

    fun set(key: K, value: V) = put(key, value)

    fun put(key: K, value: V) {
        items[key] = value
        publish()
    }

    /** On the main thread each change reaches the observers; from elsewhere the last one of a burst does. */
    private fun publish() {
        if (Looper.myLooper() == Looper.getMainLooper()) value = LinkedHashMap(items) else postValue(LinkedHashMap(items))
    }
}
