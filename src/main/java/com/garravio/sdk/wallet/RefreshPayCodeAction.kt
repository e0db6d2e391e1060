/*
 * Fetches a fresh pay code when an order id is set; otherwise it marks the request as invalid.
 */
package com.garravio.sdk.wallet

internal class RefreshPayCodeAction(private val viewModel: PayOfflineViewModel) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.orderId == null) {
            viewModel.invalidRequest.value = true
        } else {
            viewModel.fetchPayCode()
        }
    }
}
