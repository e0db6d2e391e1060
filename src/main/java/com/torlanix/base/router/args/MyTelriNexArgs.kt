package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.base.config.AppConfig

/**
 * The route to the member's store-pickup orders (a web page): the order of [tradesOrderGroupCode],
 * or with none the list of orders.
 */
class MyTelriNexArgs(val tradesOrderGroupCode: String?) {
    fun toBundle(): Bundle = Bundle().apply {
        val order = tradesOrderGroupCode?.let { "&tradesOrderGroupCode=" + android.net.Uri.encode(it) }.orEmpty()
        putString("url", "https://${AppConfig.getWebHost()}/V2/TradesOrder/TelriNex?shopId=${AppConfig.getShopId()}$order")
    }
}
