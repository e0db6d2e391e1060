package delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A read-only property whose value comes from [lazy] on first read. */
class PropertyDelegate<T>(private val lazy: Lazy<T>) : ReadOnlyProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = lazy.value
}
