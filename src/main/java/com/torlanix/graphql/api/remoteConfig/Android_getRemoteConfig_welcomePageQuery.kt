package com.torlanix.graphql.api.remoteConfig

/** The welcome page's remote-config query: the shop whose config it asks for (ShopIdMarshaller writes it). */
class Android_getRemoteConfig_welcomePageQuery(val shopId: Int)
