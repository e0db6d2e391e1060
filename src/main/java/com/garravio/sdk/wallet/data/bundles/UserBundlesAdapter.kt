package com.garravio.sdk.wallet.data.bundles

import app.wallet.ui.WalletEvent
import app.wallet.ui.WalletEventNone
import com.garravio.sdk.wallet.MembershipCardBundleData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Reads a bundle of the user's: a membership card, or none when it names no card. */
internal class UserBundlesAdapter {
    @FromJson
    fun fromJson(json: Map<String, Any?>): WalletEvent {
        val title = json["title"] as? String ?: return WalletEventNone.instance
        return MembershipCardBundleData(
            title = title,
            imageUrl = json["imageUrl"] as? String ?: "",
            isDefault = json["isDefault"] as? Boolean ?: false,
            isOnlineIssued = json["isOnlineIssued"] as? Boolean ?: false,
        )
    }

    @ToJson
    fun toJson(event: WalletEvent): String = event.toString()
}
