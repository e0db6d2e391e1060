/*
 * Builds a MemberZoneState from eighteen web API calls started together on the IO dispatcher, then
 * writes part of it to MemberZoneDataSaver under fixed keys. Inside coroutineScope, a failure of
 * any call cancels the others and is thrown from loadMemberZone, so nothing is returned or saved
 * on that path. bindLine is a separate single call.
 */
package repository

import android.content.Context
import app.api.ApiServiceLocator
import app.network.ApiResponseMapper
import brivanor.MemberZoneDataSaver
import brivanor.MemberZoneState
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StoreCreditAccountData
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import status.OpenCardPresentStatus

/**
 * Loads the signed-in member's member zone from the web API, all parts at once, and keeps each
 * answer in the saved copy ([dataSaver]) that the member zone is rebuilt from offline.
 */
class MemberZoneRepository(context: Context) {
    val dataSaver = MemberZoneDataSaver(context)
    /**
     * This is a getter, not a stored value: each use asks ApiServiceLocator for the web API
     * service again.
     */
    private val api get() = ApiServiceLocator.getWebApiService()

    /**
     * The awaits below only collect results. All requests are already in flight, so the total wait
     * is about that of the slowest call rather than the sum of all of them.
     */
    suspend fun loadMemberZone(): MemberZoneState = withContext(Dispatchers.IO) {
        coroutineScope {
            val vipMember = async { ApiResponseMapper.map(api.getVipMemberData()) }
            val settings = async { ApiResponseMapper.map(api.getVipMemberDisplaySettings()) }
            val links = async { ApiResponseMapper.map(api.getVipMemberDisplayLink()) }
            val tier = async { ApiResponseMapper.map(api.getCrmMemberTierData()) }
            val card = async { ApiResponseMapper.map(api.getCrmShopMemberCard()) }
            val promotion = async { ApiResponseMapper.map(api.getCrmMemberPromotion()) }
            val shipping = async { ApiResponseMapper.map(api.getShippingStatus()) }
            // The same present-status call is made three times, told apart only by the kind
            // string.
            val openCard = async { ApiResponseMapper.map(api.getPresentStatus("OpenCard")) }
            val nonVipOpenCard = async { ApiResponseMapper.map(api.getPresentStatus("NonVipOpenCard")) }
            val birthday = async { ApiResponseMapper.map(api.getPresentStatus("Birthday")) }
            val zoneSettings = async { ApiResponseMapper.map(api.getMemberZoneSettings()) }
            // This call and five others keep only the response's data field; the rest keep the
            // whole mapped response.
            val membershipCard = async { ApiResponseMapper.map(api.getMembershipCardInfo()).data }
            val points = async { ApiResponseMapper.map(api.getTotalBalancePoint()).data }
            val storeCredit = async { ApiResponseMapper.map(api.getStoreCreditAccount()).data }
            val fullCostGift = async { ApiResponseMapper.map(api.getFullCostGift()) }
            val referral = async { ApiResponseMapper.map(api.getEmployeeReferralInfo()).data }
            val lineBound = async { ApiResponseMapper.map(api.getLineBindingStatus()).data }
            val lineReward = async { ApiResponseMapper.map(api.getLineJoiningRewardInfo()).data }
            MemberZoneState().apply {
                mVipMemberDataRoot = vipMember.await()
                mVIPMemberDisplaySettings = settings.await()
                mVipMemberDisplayLink = links.await()
                mCrmMemberTierData = tier.await()
                mCrmShopMemberCard = card.await()
                mCrmMemberPromotion = promotion.await()
                mShippingStatus = shipping.await()
                mOpenCardPresentStatus = openCard.await()
                mNonVipOpenCardPresentStatus = nonVipOpenCard.await()
                mBirthdayPresentStatus = birthday.await()
                mBrivanorSettings = zoneSettings.await()
                // A null card info leaves the default that MemberZoneState() set, instead of
                // overwriting it with null.
                membershipCard.await()?.let { mMembershipCardInfo = it }
                mTotalBalancePoint = points.await()
                mStoreCreditAccountData = storeCredit.await()
                // Only a running campaign ("API0001") counts.
                mFullCostGift = fullCostGift.await().takeIf { it.ReturnCode == "API0001" }
                // Same rule as the card info: null referral data keeps the default.
                referral.await()?.let { mEmployeeReferralInfo = it }
                // Null data counts as not bound.
                mIsLineBound = lineBound.await() == true
                mLineJoiningRewardInfo = lineReward.await()
                // These two lines must follow the tier assignment above, since they read
                // mCrmMemberTierData; with no tier data, both stay null.
                mMemberLevelName = mCrmMemberTierData?.Data?.MemberCardName
                // For example, tier data with MemberCardId 7 gives listOf(7).
                mIntegratedMemberLevelIds = mCrmMemberTierData?.Data?.let { listOf(it.MemberCardId) }
            }.also { save(it) }
        }
    }

    /**
     * Called on the IO dispatcher inside loadMemberZone. Each part is written under its own key
     * with its class, so reading it back needs the same key and class. Only the fields listed here
     * are written.
     */
    private fun save(state: MemberZoneState) = with(dataSaver) {
        save("vipmemberdataroot", VipMemberDataRoot::class.java, state.mVipMemberDataRoot)
        save("crmmembertierdata", CrmMemberTierData::class.java, state.mCrmMemberTierData)
        save("vipmemberdisplaylink", VipMemberDisplayLink::class.java, state.mVipMemberDisplayLink)
        save("shippingstatus", ShippingStatus::class.java, state.mShippingStatus)
        save("vipmemberdisplaysettings", VIPMemberDisplaySettings::class.java, state.mVIPMemberDisplaySettings)
        save("nonvipopencardpresentstatus", PresentStatus::class.java, state.mNonVipOpenCardPresentStatus)
        save("opencardpresentstatus", PresentStatus::class.java, state.mOpenCardPresentStatus)
        save("opencardv2presentstatus", OpenCardPresentStatus::class.java, state.mOpenCardV2PresentStatus)
        save("birthdaypresentstatus", PresentStatus::class.java, state.mBirthdayPresentStatus)
        save("crmshopmembercard", CrmShopMemberCard::class.java, state.mCrmShopMemberCard)
        save("crmmemberpromotion", PromotionDiscount::class.java, state.mCrmMemberPromotion)
        save("fullcostgift", FullCostGift::class.java, state.mFullCostGift)
        save("totalbalancepoint", TotalBalancePointData::class.java, state.mTotalBalancePoint)
        save("memberzonesettings", BrivanorSettingListReturnCode::class.java, state.mBrivanorSettings)
        save("storecreditaccountdata", StoreCreditAccountData::class.java, state.mStoreCreditAccountData)
        // The level ids go through their own saver method rather than the keyed save.
        saveMemberLevelIds(state.mIntegratedMemberLevelIds)
    }

    /** Binds the member's LINE account [lineUserId]; true when the backend took it. */
    suspend fun bindLine(lineUserId: String): Boolean = withContext(Dispatchers.IO) {
        // Any return code other than API0001 gives false.
        ApiResponseMapper.map(api.bindLineAccount(lineUserId)).returnCode == "API0001"
    }
}
