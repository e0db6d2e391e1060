/*
 * Composable wrapper that passes the error text id and callbacks straight through to
 * PasscodeEnterError.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.Composable
import app.wallet.ui.PasscodeEnterError
import com.garravio.sdk.wallet.PasscodeEnterErrorData as PasscodeEnterCallbacks

@Composable
fun PasscodeEnterComposable(
    errorTextId: Int,
    callbacks: PasscodeEnterCallbacks
) {
    PasscodeEnterError(errorTextId, callbacks)
}
