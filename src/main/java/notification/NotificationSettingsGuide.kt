package notification

import android.content.Context

/**
 * The guide to the system's notification settings of this app; [channelId], where given, names
 * the notification channel whose settings are opened.
 */
class NotificationSettingsGuide(val context: Context, val channelId: String? = null)
