package web

import com.torlanix.base.config.AppConfig

/** The shop's web pages. */
object WebUrls {
    /** The member's store credit page. */
    @JvmStatic
    fun storeCreditUrl(): String = "https://${AppConfig.getWebHost()}/V2/StoreCredit/Index?shopId=${AppConfig.getShopId()}"
}
