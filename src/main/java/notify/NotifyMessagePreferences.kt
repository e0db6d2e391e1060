package notify

import android.content.Context
import android.content.SharedPreferences

/** The notify messages' saved flags (whether an unread message waits). */
class NotifyMessagePreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.notifymessage", Context.MODE_PRIVATE)
}
