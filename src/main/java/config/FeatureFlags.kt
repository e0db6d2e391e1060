package config

import com.torlanix.base.config.AppConfig
import com.torlanix.product.BlurDismissListener

/**
 * Blur mode: a shop whose content needs confirming first (shop.flag) shows blurred stand-ins for
 * its pages' web content until the member has confirmed in this session.
 */
class FeatureFlags private constructor() {
    fun isBlurModeEnabled(): Boolean = AppConfig.isFlagEnabled() && BlurDismissListener.flag.value != true

    companion object {
        @JvmStatic
        val instance = FeatureFlags()
    }
}
