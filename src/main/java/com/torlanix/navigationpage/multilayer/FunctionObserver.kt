/*
 * Adapts a plain (T) -> Unit function to a LiveData Observer whose equality and hash follow the
 * wrapped function, so two wrappers around one function are equal.
 */
package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val callback: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun hashCode() = callback.hashCode()
    override fun getFunctionDelegate(): Function<*> = callback
}
