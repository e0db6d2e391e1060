package com.garravio.sdk.wallet

import androidx.compose.runtime.Composable
import app.wallet.ui.PasscodeEnterError

@Composable
fun PasscodeEnterComposable(
    errorTextId: Int,
    callbacks: PasscodeEnterCallbacks
) {
    // Passes both arguments unchanged to PasscodeEnterError and adds no state.
    PasscodeEnterError(errorTextId, callbacks)
}
