/*
 * Keeps a duplicate-free subscriber list under the instance lock. post copies the list and, on the
 * main looper, calls each subscriber's first public onEventMainThread method whose single
 * parameter type accepts the event; a subscriber with no such method is skipped.
 */
package events

import android.os.Handler
import android.os.Looper

/**
 * Hands posted events to the registered subscribers' `onEventMainThread(event)` of the event's
 * type, on the main thread.
 */
class EventDispatcher {
    private val subscribers = mutableListOf<Any>()

    @Synchronized
    fun register(subscriber: Any, sticky: Boolean) {
        if (subscriber !in subscribers) subscribers += subscriber
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers -= subscriber
    }

    fun post(event: Any) {
        // Copying under the lock means subscribers added or removed after this point only affect
        // later posts.
        val targets = synchronized(this) { subscribers.toList() }
        Handler(Looper.getMainLooper()).post {
            targets.forEach { s ->
                s.javaClass.methods.firstOrNull { it.name == "onEventMainThread" && it.parameterTypes.singleOrNull()?.isInstance(event) == true }
                    ?.invoke(s, event)
            }
        }
    }

    companion object {
        private val default = EventDispatcher()

        @JvmStatic
        fun getDefault(): EventDispatcher = default
    }
}
