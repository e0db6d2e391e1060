package j7

import com.torlanix.base.config.AppConfig

/** The shop the app serves. */
class CurrentShop {
    fun getShopId(): Int = AppConfig.getShopId()

    companion object {
        @JvmField
        val provider = CurrentShop()
    }
}
