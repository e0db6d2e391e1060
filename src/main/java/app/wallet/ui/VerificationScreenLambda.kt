/*
 * Composable wrapper that renders VerificationScreen for the given state.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.VerificationScreen

@Composable
internal fun VerificationScreenLambda(state: VerificationState) = VerificationScreen(state)
