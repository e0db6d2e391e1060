package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.wallet.ui.BannerState as StringIds

/**
 * One card of the card management list: its bank, brand and masked number, whether it is the
 * default or expired. A tap makes it the default; its instalment entry (where the card has one) and
 * its delete entry act on it too.
 */
@Composable
fun CreditCardManageItemContent(
    item: CreditCardManageItemData,
    index: Int,
    onClick: (CreditCardManageItemData) -> Unit,
    onLongClick: (CreditCardManageItemData) -> Unit,
    onDismiss: (CreditCardManageItemData) -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(16.dp, if (index == 0) 16.dp else 8.dp, 16.dp, 8.dp)
            .background(if (item.isExpired) Color(0xFFE0E0E0) else Color(0xFFF5F5F5))
            .clickable { onClick(item) }.padding(16.dp)
    ) {
        Text("${item.bank} ${item.cardBrand}", fontWeight = FontWeight.Bold)
        Text(item.cardNumber.joinToString(" "))
        item.tag?.takeIf { it.isNotEmpty() }?.let { Text(it) }
        if (item.isDefault) Text(stringResource(StringIds.default_credit_card), color = Color(0xFF1B5E20))
        if (item.isExpired) Text(stringResource(StringIds.credit_card_expired), color = Color(0xFFB71C1C))
        Row {
            if (item.hasInstalmentEntry) {
                Text(stringResource(StringIds.credit_card_installment_entry), Modifier.clickable { onLongClick(item) }.padding(0.dp, 8.dp, 16.dp, 0.dp))
            }
            Text(stringResource(StringIds.delete_credit_card), Modifier.clickable { onDismiss(item) }.padding(0.dp, 8.dp, 0.dp, 0.dp))
        }
    }
}
