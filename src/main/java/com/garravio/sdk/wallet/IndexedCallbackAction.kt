/*
 * Binds a fixed index to an Int callback, calling it on every invoke.
 */
package com.garravio.sdk.wallet

class IndexedCallbackAction(
    private val callback: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
