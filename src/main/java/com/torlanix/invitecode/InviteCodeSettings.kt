package com.torlanix.invitecode

import android.content.Context

/** The invite-code feature's settings: whether the sidebar shows its entrance (`shop.inviteCode`). */
class InviteCodeSettings(context: Context) {
    val isEntranceEnabled: Boolean = (System.getProperty("shop.inviteCode") ?: "false").toBoolean()
}
