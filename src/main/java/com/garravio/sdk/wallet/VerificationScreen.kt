/*
 * A stateless composable: the state's field drives the code input, its error text and the confirm
 * button. noReceive chooses between a countdown text, a resend link, or nothing when restricted.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallet.ui.ErrorMessageType
import app.wallet.ui.VerificationState
import app.wallet.ui.BannerState as StringIds

/** The SMS verification page: the code field, its error, the confirm button and the resend line or its countdown. */
@Composable
fun VerificationScreen(state: VerificationState) {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        // The prompt puts the phone number into its text.
        Text(stringResource(StringIds.key_in_verification_code, state.phone))
        // Typing goes through the state's onVerifyCodeChange, and the field is marked in error
        // whenever any error type is set.
        OutlinedTextField(
            value = state.field.verifyCode,
            onValueChange = state.field.onVerifyCodeChange,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            label = { Text(stringResource(StringIds.verification_code)) },
            isError = state.field.errorCodeMessageType != null,
        )
        state.field.errorCodeMessageType?.let {
            // Incorrect gets its own message, and every other error type shares the invalid-code
            // message.
            Text(stringResource(if (it == ErrorMessageType.Incorrect) StringIds.verify_code_incorrect else StringIds.verify_code_invalid), color = Color(0xFFD32F2F))
        }
        // Confirm stays disabled until at least one character is typed.
        Button(onClick = state.field.verify, modifier = Modifier.fillMaxWidth().padding(top = 16.dp), enabled = state.field.verifyCode.isNotEmpty()) {
            Text(stringResource(StringIds.confirm))
        }
        val wait = state.noReceive.initCountdown
        // The countdown text takes precedence, and a null or empty value means no wait is running.
        if (!wait.isNullOrEmpty()) {
            Text(stringResource(StringIds.resend_countdown_timer, wait), Modifier.padding(top = 16.dp))
        } else if (!state.noReceive.restricted) {
            Text(stringResource(StringIds.resend_verify_code), Modifier.padding(top = 16.dp).clickable(onClick = state.noReceive.resendVerification), color = Color(0xFF1976D2))
        }
    }
}
