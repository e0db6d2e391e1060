/*
 * Each run sets the mediator to a WalletUiState built from the source's data value, read at call
 * time, and the fixed snapshot; setValue needs the main thread.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletUiState

class PublishResultAction(
    private val data: MediatorLiveData<WalletUiState>,
    private val source: WalletActivityViewModel,
    private val metadata: WalletSnapshot
) : () -> Unit {
    override fun invoke() {
        data.setValue(
            WalletUiState(
                source.data.value,
                metadata
            )
        )
    }
}
