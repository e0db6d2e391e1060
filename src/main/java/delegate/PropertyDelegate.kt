package delegate

import kotlin.reflect.KProperty

/** A read-only property over [lazy]: made on first read, then kept. */
class PropertyDelegate<T>(private val lazy: Lazy<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = lazy.value
}
