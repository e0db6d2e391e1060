package app.productcard

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The product card switches of the shop (shop.feature: cards in the member's lists offer the cart button; shop.features). */
class FeatureFlags(private val context: Context) {
    fun isEnabled(): Boolean = AppConfig.isFeatureEnabled()

    /** Prices of regular (subscription) orders show in the regular-order colour (feature RegularPriceColor). */
    val regularPriceColorEnabled: Boolean
        get() = AppConfig.list("features").any { it.equals("RegularPriceColor", ignoreCase = true) }

    /** Sold-out cards that are coming soon still show (feature ComingSoon). */
    val isComingSoonEnabled: Boolean
        get() = AppConfig.list("features").any { it.equals("ComingSoon", ignoreCase = true) }

    /** The buttons a list's cards show: the favourite button, and the cart button where the shop turns it on. */
    fun getDisplayConfig(): List<String> = if (isEnabled()) listOf("favorite", "cart") else listOf("favorite")
}
