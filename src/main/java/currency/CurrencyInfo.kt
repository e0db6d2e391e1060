package currency

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The shop's currency: NT dollars, or the one the setting shop.currency names. */
class CurrencyInfo(val context: Context?) {
    fun getCurrencyCode(): String = System.getProperty("shop.currency") ?: if (AppConfig.getRegionCode() == "TW") "TWD" else "USD"
}
