package member

import android.content.Context
import brivanor.MemberZoneDataSaver
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import prefs.AppPreferences

/** The signed-in member's data that the app kept: the member zone's last answer and the sign-in's flags. */
class MemberPreferences(private val context: Context) {
    private val vipMember: VipMemberDataRoot.Datum?
        get() = MemberZoneDataSaver(context).run {
            fromJson(getString(MemberZoneDataSaver.PREFIX + "vipmemberdataroot"), VipMemberDataRoot::class.java) as VipMemberDataRoot?
        }?.datum

    /** Whether the member signed in through a linked (OAuth) account. */
    val isOAuthLink: Boolean
        get() = AppPreferences(context).sharedPreferences.getBoolean("com.login.member.oauth.link", false)

    /** The member's e-invoice carrier code; empty when none is set. */
    val carrierCode: String
        get() = vipMember?.vipMemberInfo?.carrierCode.orEmpty()

    /** The signed-in member's id; 0 when no member data was kept. */
    val memberId: Int
        get() = vipMember?.vipMemberInfo?.memberId ?: 0

    /** The names of the member's cards. */
    val memberCards: List<String>
        get() = listOfNotNull(vipMember?.vipShopMemberCard?.name)

    fun hasEInvoiceCarrier(): Boolean = carrierCode.isNotEmpty()
}
