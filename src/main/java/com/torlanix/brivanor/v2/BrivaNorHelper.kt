package com.torlanix.brivanor.v2

import config.MemberConfigs

/** The member registration's defaults. */
object BrivaNorHelper {
    /** Whether the member terms count as agreed to when the screen asks nothing. */
    @JvmStatic
    fun isCheckedByDefault(configs: MemberConfigs): Boolean = configs.isTermsCheckedByDefault
}
