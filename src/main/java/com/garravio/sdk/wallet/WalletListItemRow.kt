/*
 * Draws one list row: the title takes all the width left over through its weight, and the value
 * sits at its own width on the right in grey.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.wallet.ui.WalletListItem

@Composable
fun WalletListItemRow(item: WalletListItem) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(item.title, Modifier.weight(1f), color = Color.Black)
        Text(item.value, color = Color(0xFF616161))
    }
}
