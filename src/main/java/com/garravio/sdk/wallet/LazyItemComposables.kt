/*
 * Holds the wallet home's manage entries and the Compose row used in pick lists. Each entry pairs
 * an icon, a title string and the ManageNavigateType its tap leads to. LazyItem draws one row,
 * whose tap runs the caller's onClick.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.wallet.ui.DrawableRes2
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.ToolDataItem
import app.wallet.ui.WalletItem
import app.wallet.ui.BannerState as StringIds

/**
 * A stateless holder: toolItems is built once, and LazyItem keeps no state, taking selection from
 * its caller.
 */
object LazyItemComposables {
    /** The wallet home's manage entries, in the order they show. */
    val toolItems = listOf(
        ToolDataItem(DrawableRes2.icon_qrcode, StringIds.pay_offline_entry_title, ManageNavigateType.PayOffline),
        ToolDataItem(DrawableRes2.icon_credit_card, StringIds.manage_credit_card_entry, ManageNavigateType.CreditCardManage),
        ToolDataItem(DrawableRes2.icon_plus, StringIds.add_credit_card_title, ManageNavigateType.AddCreditCard),
        ToolDataItem(DrawableRes2.icon_settings, StringIds.settings_entry_title, ManageNavigateType.Settings),
        ToolDataItem(DrawableRes2.icon_stored_value, StringIds.manage_member_cards_entry, ManageNavigateType.MemberCards),
        ToolDataItem(DrawableRes2.icon_record, StringIds.records_entry_title, ManageNavigateType.TradesHistory),
    )

    /** A pick-list row; the picked one is marked. */
    @Composable
    fun LazyItem(item: WalletItem, selected: Boolean, onClick: () -> Unit) {
        // Background and click area are applied before padding, so the tint and the tap target
        // cover the whole padded row. A picked row has a light green background and dark green
        // text; any other row is white with black text.
        Text(
            item.title,
            Modifier.fillMaxWidth().background(if (selected) Color(0xFFE8F5E9) else Color.White).clickable(onClick = onClick).padding(16.dp),
            color = if (selected) Color(0xFF1B5E20) else Color.Black,
        )
    }
}
