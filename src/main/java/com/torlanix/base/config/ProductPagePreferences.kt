package com.torlanix.base.config

/** The product page's settings: restricted products (shop.flag), staff profit shares (shop.spcShareProfit) and the page's SKUs. */
object ProductPagePreferences {
    val prefFlag: Boolean get() = AppConfig.isFlagEnabled()

    fun isShowSPCShareProfit(): Boolean = System.getProperty("shop.spcShareProfit").toBoolean()

    /** The SKUs of the sale page last loaded. */
    var staffboardSkuList: List<StaffBoardSku> = emptyList()
}
