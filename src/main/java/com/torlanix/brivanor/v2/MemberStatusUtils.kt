package com.torlanix.brivanor.v2

/** Reads the member's VIP status. */
object MemberStatusUtils {
    /** True for a member who is not (yet) a VIP member: no status, or "NonVip". */
    @JvmStatic
    fun isNonVipMember(statusTypeDef: String?): Boolean = statusTypeDef == null || statusTypeDef.equals("NonVip", ignoreCase = true)
}
