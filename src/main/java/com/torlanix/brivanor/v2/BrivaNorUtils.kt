package com.torlanix.brivanor.v2

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** Reads the member's registration data. */
object BrivaNorUtils {
    /** True when there is a member with a registration profile. */
    @JvmStatic
    fun isMemberAvailable(member: RegistrationSettingMember?): Boolean = member != null
}
