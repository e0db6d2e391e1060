package invite

import android.content.Context

/** The invite code feature's saved switches. */
class InviteCodePreferences(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.invitecode", Context.MODE_PRIVATE)

    /** Whether the member zone shows the invite entry (saved when the shop's invite campaign is read). */
    val isEntranceEnabled: Boolean get() = preferences.getBoolean("com.torlanix.invitecode.entrance.enabled", false)
}
