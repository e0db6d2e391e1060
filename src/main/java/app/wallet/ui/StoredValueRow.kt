package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallet.ui.BannerState as StringIds

/** One top-up amount of the stored-value screen: tapping it tops up by that amount. */
@Composable
fun StoredValueRow(amount: String, onClick: () -> Unit) {
    Text(stringResource(StringIds.stored_value_action) + "  " + amount, Modifier.padding(top = 12.dp).clickable(onClick = onClick), color = Color(0xFF1976D2))
}
