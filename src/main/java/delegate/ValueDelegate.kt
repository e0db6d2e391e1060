package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds what was last set; reading it before that fails. */
class ValueDelegate<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} read before it was set")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
