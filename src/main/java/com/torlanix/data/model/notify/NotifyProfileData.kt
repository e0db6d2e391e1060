/*
 * Wraps the member's push notification switches under the APPPushProfileList key.
 */
package com.torlanix.data.model.notify

import com.squareup.moshi.Json

class NotifyProfileData(
    @JvmField @Json(name = "APPPushProfileList") var APPPushProfileList: List<NotifyProfile>,
)
