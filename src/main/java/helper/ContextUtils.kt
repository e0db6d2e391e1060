package helper

import member.MemberPreferences

/** The member's cards and e-invoice carriers, as the member's kept data holds them. */
object ContextUtils {
    fun getMemberCards(preferences: MemberPreferences): List<String> = preferences.memberCards

    fun getEInvoiceCarriers(preferences: MemberPreferences): List<String> = listOf(preferences.carrierCode).filter { it.isNotEmpty() }
}
