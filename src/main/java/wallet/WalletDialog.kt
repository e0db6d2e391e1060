package wallet

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import shopmain.WalletStartReference

/**
 * The shop home's wallet dialog: the wallet's pages to choose from; a choice opens the wallet there
 * through [start], the client's start (the page, whether the wallet verifies the member, whether it shows its welcome).
 */
class WalletDialog(context: Context, start: WalletStartReference) {
    val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
        .setTitle(AppConfig.getWalletTitle().ifBlank { context.getString(R.string.wallet_manage_title) })
        .setItems(WalletPageType.entries.map { context.getString(it.title) }.toTypedArray()) { _, which ->
            start.invoke(WalletPageType.entries[which], true, false)
        }
}
