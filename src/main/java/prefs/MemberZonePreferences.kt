package prefs

import android.content.Context

/** The member zone's saved settings: its title, where consumption info is kept, the LINE coupon dialog flag. */
class MemberZonePreferences(context: Context?) {

    @JvmField
    val sharedPreferences = context!!.getSharedPreferences("com.torlanix.brivanor.preferences", Context.MODE_PRIVATE)

    /** The member zone's title (from the shop's settings), or "Member" before it is known. */
    var brivaNorTitle: String
        get() = sharedPreferences.getString("com.torlanix.brivanor.title", null) ?: "Member"
        set(value) = sharedPreferences.edit().putString("com.torlanix.brivanor.title", value).apply()

    /** A ConsumeLocation name. */
    fun getConsumeLocation(): String = sharedPreferences.getString("com.torlanix.brivanor.consumelocation", "") ?: ""

    fun setConsumeLocation(location: String) = sharedPreferences.edit().putString("com.torlanix.brivanor.consumelocation", location).apply()
}
