/*
 * Marks GetAppVersion as an AppInfo web event that carries no fields.
 */
package appinfo

import com.torlanix.nineyiwebview.core.receiver.WebEvent
import webevents.EventMethod

@WebEvent(eventName = "GetAppVersion", EventMethod.AppInfo)
object AppVersionReceiver
