/*
 * Shows a centred passcode error line giving attempts made and the retry limit. It is coloured
 * from an ARGB Int, and its sizes are fixed in dp.
 */
package app.wallet.ui

import app.wallet.ui.BannerState as StringIds

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.PasscodeEnterErrorData

@Composable
fun PasscodeEnterError(
    errorData: Int,
    passcodeEnterErrorData: PasscodeEnterErrorData? = null,
) {
    val errCount = passcodeEnterErrorData?.attemptsCount
    val maxErrCount = passcodeEnterErrorData?.retryLimit

    // Nothing is drawn without a retry limit, including when no error data is passed; a missing
    // attempt count shows as 0.
    if (maxErrCount != null) {
        // Converting dp to sp through LocalDensity cancels the user's font scale. At scale 1.5,
        // 14.dp becomes about 9.33sp, which still renders 14dp tall.
        Text(
            text = stringResource(
                StringIds.passcode_enter_error,
                errCount ?: 0,
                maxErrCount,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
                .padding(top = 40.dp),
            color = Color(errorData),
            fontSize = with(LocalDensity.current) { 14.dp.toSp() },
            textAlign = TextAlign.Center,
            lineHeight = with(LocalDensity.current) { 21.dp.toSp() }
        )
    }
}
