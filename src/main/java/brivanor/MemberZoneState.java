/*
 * Holds the member zone's data as public mutable fields that callers read and write directly;
 * there are no methods or checks, and MemberZoneLocalData keeps one instance beside the saved
 * copy.
 */
package brivanor;

import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.EmployeeReferralInfo;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData;
import com.torlanix.data.model.brivanor.MembershipCardInfo;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.StoreCreditAccountData;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import java.util.List;

import status.OpenCardPresentStatus;

/** Everything the member zone shows, as the backend (or the saved copy) last gave it. */
public class MemberZoneState {
    public VipMemberDataRoot mVipMemberDataRoot;
    public CrmMemberTierData mCrmMemberTierData;
    public CrmShopMemberCard mCrmShopMemberCard;
    public VipMemberDisplayLink mVipMemberDisplayLink;
    public VIPMemberDisplaySettings mVIPMemberDisplaySettings;
    public ShippingStatus mShippingStatus;
    /**
     * This field and the next two share the PresentStatus type, so only the field tells the three
     * presents apart.
     */
    public PresentStatus mOpenCardPresentStatus;
    public PresentStatus mNonVipOpenCardPresentStatus;
    public PresentStatus mBirthdayPresentStatus;
    /**
     * Unlike the three fields above, this one uses the separate OpenCardPresentStatus type.
     */
    public OpenCardPresentStatus mOpenCardV2PresentStatus;
    public PromotionDiscount mCrmMemberPromotion;
    /**
     * A list of boxed Integer, so entries may be null; MemberZoneDataSaver stores level ids under
     * its own memberlevelids key.
     */
    public List<Integer> mIntegratedMemberLevelIds;
    public FullCostGift mFullCostGift;
    public TotalBalancePointData mTotalBalancePoint;
    public BrivanorSettingListReturnCode mBrivanorSettings;
    public StoreCreditAccountData mStoreCreditAccountData;
    public String mMemberLevelName;
    /**
     * This field and the next start as empty objects rather than null, so they can be read before
     * any load; the other object fields stay null until assigned.
     */
    public MembershipCardInfo mMembershipCardInfo = new MembershipCardInfo();
    public EmployeeReferralInfo mEmployeeReferralInfo = new EmployeeReferralInfo();
    public LineJoiningRewardInfoData mLineJoiningRewardInfo;
    /**
     * Stays false until something sets it.
     */
    public boolean mIsLineBound;
}
