/*
 * Declares the Check3rdPartyAppStatus AppInfo web event, whose JSON appName key fills appName.
 */
package appinfo

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.WebEvent
import webevents.EventMethod

@WebEvent(eventName = "Check3rdPartyAppStatus", EventMethod.AppInfo)
data class Check3rdPartyAppStatus(
    @SerializedName("appName") val appName: String
)
