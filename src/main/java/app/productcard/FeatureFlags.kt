package app.productcard

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The product card switches of the shop (shop.feature: cards in the member's lists offer the cart button). */
class FeatureFlags(private val context: Context) {
    fun isEnabled(): Boolean = AppConfig.isFeatureEnabled()
}
