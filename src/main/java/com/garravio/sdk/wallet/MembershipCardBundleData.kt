/*
 * Membership card bundle mapped by Moshi and usable as a WalletEvent; a missing JSON key falls
 * back to an empty string or false.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletEvent
import com.squareup.moshi.Json

data class MembershipCardBundleData(
    @Json(name = "title")
    val title: String = "",

    @Json(name = "imageUrl")
    val imageUrl: String = "",

    @Json(name = "isDefault")
    val isDefault: Boolean = false,

    @Json(name = "isOnlineIssued")
    val isOnlineIssued: Boolean = false
) : WalletEvent
