/*
 * Lays the add-card sheet out as a padded column: a bold title, one clickable row per entry in the
 * primary colour, and a cancel row in the secondary colour. It keeps no state; picks and closing
 * reach the caller only through the callbacks.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import walletui.PaymentResult
import app.wallet.ui.BannerState as StringIds

/** The add-card sheet: its title, one entry a card-bind provider (the default card entry last), and close. */
@Composable
fun AddCreditCardBottomSheetScreen(
    colors: PaymentResult,
    items: List<AddCardEntry>,
    onSelect: (AddCardEntry) -> Unit,
    onClose: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(StringIds.add_credit_card_title), fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 8.dp))
        // Rows follow the list's order; an empty list leaves just the title and the cancel row.
        items.forEach { entry ->
            Text(entry.title, Modifier.fillMaxWidth().clickable { onSelect(entry) }.padding(vertical = 12.dp), color = Color(colors.primaryColor))
        }
        // Cancel only calls onClose.
        Text(stringResource(StringIds.cancel), Modifier.fillMaxWidth().clickable(onClick = onClose).padding(vertical = 12.dp), color = Color(colors.secondaryColor))
    }
}
