package com.torlanix.data.model.brivanor

/** The columns of the member's registration profile. */
object VipMemberItemCommon {
    enum class TYPE {
        NAME,
        BIRTHDAY,
        GENDER,
        EMAIL
    }
}
