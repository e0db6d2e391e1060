/*
 * Holds on/off flags for the parts of the member zone, plus an optional wallet section. Most flags
 * are plain Booleans that default to false. Two flags are nullable. Three of the capitalised flags
 * also get is-prefixed functions that return the same values.
 */
package com.torlanix.data.model.brivanor

/** Which parts of the member zone the shop shows. */
class VIPMemberDisplaySettingsData {
    var IsShowVipMemberLevelDescription = false
    var isShowSmallMemberCard = false
    var isEnableMembershipCard = false
    var IsShowLoyaltyPointInfo = false
    var IsEnableFavoriteLocation = false
    var isEnableStampPoint = false
    var IsEnableNFT = false
    var isShowPointSwapEntry = false
    /**
     * This flag and IsShowVipMemberInfo are nullable, so a value that was never sent (null) stays
     * apart from an explicit false.
     */
    var IsShowPointExchangeECoupon: Boolean? = null
    var IsShowVipMemberInfo: Boolean? = null
    var IsShowShopMemberCardDescription = false
    var IsShowQuestionInsert = false
    var IsShowAddressBook = false
    var IsShowCreditCard = false
    var isShowChangePassword = false
    var IsShowMemberBlockTitle = false
    var IsEnableEVoucher = false
    var isShowOuterTradesHistory = false
    var isShowPointsToDollars = false
    var walletSettingData: WalletSettingData? = null

    /**
     * This returns exactly the property's value, so the property and the function never disagree.
     */
    fun isShowQuestionInsert() = IsShowQuestionInsert

    fun isShowAddressBook() = IsShowAddressBook

    fun isShowCreditCard() = IsShowCreditCard

    /** The wallet entry of the member zone. */
    class WalletSettingData {
        var IsEnabled = false

        fun isEnabled() = IsEnabled
    }
}
