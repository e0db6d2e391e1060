package config

import android.content.Context
import locale.AppLocale
import settings.SdkSettings

/** What the wallet's web pages are told about its backend: which server and which locale. */
class WalletServerInfo(context: Context) {
    val serverType: WalletServerType =
        WalletServerType.entries.firstOrNull { it.name == System.getProperty("shop.walletServerType") } ?: WalletServerType.Production

    val locale: AppLocale = SdkSettings(context).variant()
}
