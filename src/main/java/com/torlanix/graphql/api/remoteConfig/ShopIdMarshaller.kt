/*
 * Passes the welcome-page remote-config query's one input to Apollo's writer as an integer field.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes the query's shopId variable.
class ShopIdMarshaller(private val query: Android_getRemoteConfig_welcomePageQuery) :
    InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        // The value comes from the query given at construction.
        writer.writeInt("shopId", query.shopId)
    }
}
