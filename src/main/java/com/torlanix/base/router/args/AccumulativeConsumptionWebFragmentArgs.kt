package com.torlanix.base.router.args

import com.torlanix.base.config.AppConfig

/** The route to the member's accumulated consumption, a web page of the shop's site, on its [tab] (0: the first). */
class AccumulativeConsumptionWebFragmentArgs(val tab: Int) {
    val targetUrl: String
        get() = "https://${AppConfig.getWebHost()}/V2/VipMember/AccumulativeConsumption?shopId=${AppConfig.getShopId()}&tab=$tab"
}
