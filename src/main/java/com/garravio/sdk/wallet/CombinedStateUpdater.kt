/*
 * Rebuilds the combined wallet UI state on each call from the fixed view state and the view
 * model's current snapshot.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletUiState

internal class CombinedStateUpdater(
    private val combinedStateLiveData: MediatorLiveData<WalletUiState>,
    private val state1: ViewStateObservable,
    private val viewModel: WalletActivityViewModel
) : () -> Unit {
    override fun invoke() {
        val walletSnapshot = viewModel.snapshotLiveData.value
        // setValue must be called on the main thread.
        combinedStateLiveData.setValue(
            WalletUiState(
                state = state1,
                snapshot = walletSnapshot
            )
        )
    }
}
