package app.logout

import android.content.Intent
import app.main.ui.PreferenceStore
import com.torlanix.MainActivity

/** Signs the member out after the server ended the session and starts the main screen afresh. */
class ForceLogoutHandler(@JvmField val activity: MainActivity) {

    fun logout() {
        val store = PreferenceStore()
        store.remove("com.login.member.member.code")
        store.remove("com.login.member.member.cardid")
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
