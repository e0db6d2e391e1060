package settings

import android.content.Context
import com.torlanix.base.config.AppConfig
import locale.AppLocale
import locale.LocaleProvider

/**
 * The wallet SDK's settings: its backend host (the system property `shop.walletHost`, by default the
 * shop's API host) and the locale it asks the backend for.
 */
class SdkSettings(private val context: Context) {
    fun environment(): WalletEnvironment =
        WalletEnvironment("https://" + (System.getProperty("shop.walletHost") ?: AppConfig.getHostName()) + "/")

    fun variant(): AppLocale = LocaleProvider(context).currentLocale()
}
