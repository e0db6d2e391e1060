package wallet

import com.garravio.sdk.wallet.VerifyMode
import com.torlanix.R

/** A wallet page the shop's pages open, with the wallet's landing [mode] for it and its [title]. */
enum class WalletPageType(val mode: VerifyMode, val title: Int) {
    PayOffline(VerifyMode.PayOffline, R.string.pay_offline_entry_title),
    Manage(VerifyMode.Manage, R.string.wallet_manage_title),
    Settings(VerifyMode.Settings, R.string.settings_entry_title),
}
