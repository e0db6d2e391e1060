package com.torlanix.graphql.api.remoteConfig

import k0.f_2
import k0.g_2

// Writes the query's shopId variable.
class ShopIdMarshaller(private val query: Android_getRemoteConfig_welcomePageQuery) :
    f_2 {
    override fun marshal(writer: g_2) {
        writer.a(query.shopId, "shopId")
    }
}
