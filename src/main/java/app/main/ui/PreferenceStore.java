/*
 * Reads and writes string and long values in the SharedPreferences that an AppPreferences object
 * wraps. That object is built from the context held by AppContextHolder. Each accessor rebuilds
 * prefs first if the public field has been set to null. Absent keys give fixed defaults instead of
 * null, and the guid, card id and member code getters are lookups under fixed keys.
 */
package app.main.ui;

import android.content.SharedPreferences;

import appcontext.AppContextHolder;
import identity.GuidProvider;
import prefs.AppPreferences;

public final class PreferenceStore implements GuidProvider {
    public AppPreferences prefs;

    public PreferenceStore() {
        initPrefs();
    }

    public final String getString(String str) {
        if (this.prefs == null) {
            initPrefs();
        }
        // An absent key yields an empty string; a key holding a non-String value makes getString
        // throw ClassCastException.
        return this.prefs.sharedPreferences.contains(str) ? this.prefs.sharedPreferences.getString(str, "") : "";
    }

    public final void initPrefs() {
        // The constructor calls this at once, so AppContextHolder's config must already hold a
        // context when a PreferenceStore is created.
        this.prefs = new AppPreferences(AppContextHolder.getInstance().config.getContext());
    }

    public final void putString(String str, String str2) {
        if (this.prefs == null) {
            initPrefs();
        }
        SharedPreferences.Editor editorEdit = this.prefs.sharedPreferences.edit();
        editorEdit.putString(str, str2);
        // commit writes synchronously and blocks until done, whereas remove below uses the
        // asynchronous apply.
        editorEdit.commit();
    }

    @Override // identity.GuidProvider
    public final String getGuid() {
        return getString("com.torlanix.app.guid");
    }

    public final Long getCardId() {
        // The long is boxed, so a missing card id comes back as -1, never null.
        return getLong("com.login.member.member.cardid");
    }

    public final String getMemberCode() {
        return getString("com.login.member.member.code");
    }

    public final void remove(String str) {
        if (this.prefs == null) {
            initPrefs();
        }
        SharedPreferences.Editor editorEdit = this.prefs.sharedPreferences.edit();
        editorEdit.remove(str);
        editorEdit.apply();
    }

    public final long getLong(String str) {
        if (this.prefs == null) {
            initPrefs();
        }
        // -1 stands for an absent key, so a stored -1 cannot be told apart from no value.
        return this.prefs.sharedPreferences.contains(str) ? this.prefs.sharedPreferences.getLong(str, -1L) : -1L;
    }
}
