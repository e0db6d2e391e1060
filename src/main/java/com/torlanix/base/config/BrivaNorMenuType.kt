package com.torlanix.base.config

/**
 * The member zone's menu entries. The member zone matches them by position, so the order is
 * fixed; UNKNOWN stands for a name the app does not know and shows nothing.
 */
enum class BrivaNorMenuType {
    CUSTOM_LINK,
    LOYALTY_POINT,
    POINT_EXCHANGE_ECOUPON,
    STORE_CREDIT,
    OPEN_CARD,
    BIRTHDAY,
    REWARD_POINT,
    REGULAR_ORDER,
    MEMBER_INFO,
    EINVOICE_CARRIER,
    CRM_MEMBER_CARD_DESCRIPTION,
    LEVEL_DESCRIPTION,
    UNKNOWN,
    MEMBER_OTHER_INFO,
    QUESTION,
    SHOP_QA,
    LOCATION_BOOK,
    INVOICE,
    EMPLOYEE_REFERRAL_CODE,
    MEMBER_RIGHT,
    CREDIT_CARD,
    CHANGE_PASSWORD,
    MEMBER_CODE,
    LOGOUT,
    DELETE_ACCOUNT;

    companion object {
        fun from(name: String): BrivaNorMenuType =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
