package app.afterlogin

import app.main.ui.PreferenceStore
import com.torlanix.data.model.login.LoginMemberData

/** What follows a sign-in: the member is kept as signed in (sign-in keeps the member's code and card id in the preferences). */
class AfterLoginHelper(private val store: PreferenceStore = PreferenceStore()) {
    fun onLoggedIn(member: LoginMemberData) {
        store.putString("com.login.member.member.code", member.memberCode)
        store.prefs.sharedPreferences.edit().putLong("com.login.member.member.cardid", member.memberId).apply()
    }
}
