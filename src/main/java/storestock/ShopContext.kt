/*
 * Captures the configured shop id once, when each instance is created.
 */
package storestock

import com.torlanix.base.config.AppConfig

class ShopContext {
    val shopId: Int = AppConfig.getShopId()
}
