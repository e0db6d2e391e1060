package brivanor

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiServiceLocator
import com.squareup.moshi.Types
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings

/**
 * The saved copy of the member zone's last answers, one JSON entry a part under
 * `com.torlanix.brivanor.v2.memberzonedatasaver.*`, from which the member zone is rebuilt offline.
 */
class MemberZoneDataSaver(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver", Context.MODE_PRIVATE)
    private val moshi get() = ApiServiceLocator.getMoshi()

    fun getPreferences(): SharedPreferences = preferences

    fun getString(key: String): String? = preferences.getString(key, null)

    /** [json] read as [type], or null when there is none. */
    fun fromJson(json: String?, type: Class<*>): Any? = json?.let { moshi.adapter(type).fromJson(it) }

    /** Keeps [value] as the part [name] (`memberzonedatasaver.<name>`); a null value drops it. */
    fun <T : Any> save(name: String, type: Class<T>, value: T?) {
        val key = PREFIX + name
        val edit = preferences.edit()
        if (value == null) edit.remove(key) else edit.putString(key, moshi.adapter(type).toJson(value))
        edit.apply()
    }

    fun saveMemberLevelIds(ids: List<Int>?) {
        preferences.edit().putString(PREFIX + "memberlevelids", moshi.adapter<List<Int>>(LEVEL_IDS).toJson(ids.orEmpty())).apply()
    }

    fun getMemberLevelIds(): List<Int>? = getString(PREFIX + "memberlevelids")?.let { moshi.adapter<List<Int>>(LEVEL_IDS).fromJson(it) }

    /** The saved display settings, or the defaults (all parts off) when none are saved. */
    fun getVipMemberDisplaySettings(): VIPMemberDisplaySettings =
        fromJson(getString(PREFIX + "vipmemberdisplaysettings"), VIPMemberDisplaySettings::class.java) as VIPMemberDisplaySettings?
            ?: VIPMemberDisplaySettings()

    companion object {
        const val PREFIX = "com.torlanix.brivanor.v2.memberzonedatasaver."
        private val LEVEL_IDS = Types.newParameterizedType(List::class.java, Integer::class.java)
    }
}
