/*
 * Adapts a `RetryHost` into a plain function that calls its `retry()`.
 */
package com.garravio.sdk.wallet

class RetryAction(private val host: RetryHost) : () -> Unit {
    override fun invoke() {
        host.retry()
    }
}
