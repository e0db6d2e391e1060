/*
 * Mutable holder for one sidebar load result. SidebarDataLoadedLambda reads its public nullable
 * fields, and a null field means that section's listener callback is skipped, though the section
 * still counts as loaded.
 */
package sidebar3

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion

class SidebarDataModel : SidebarData {
    override fun getCategories(): ArrayList<Category> {
        throw NullPointerException()
    }

    override fun getPromotions(): ArrayList<Promotion> {
        throw NullPointerException()
    }

    override fun getAttributes(): CmsSidebarInfo.Attributes {
        throw NullPointerException()
    }

    override fun getPhpCouponList(): PhpCouponList {
        throw NullPointerException()
    }

    override fun getRefereeEnabled(): Boolean? {
        throw NullPointerException()
    }

    override fun getECouponDetails(): ArrayList<ECouponDetail> {
        throw NullPointerException()
    }

    override fun getActivities(): ArrayList<ActivityListData> {
        throw NullPointerException()
    }

    @JvmField
    var attributes: CmsSidebarInfo.Attributes? = null

    @JvmField
    var coupons: ArrayList<ECouponDetail>? = null

    @JvmField
    var activities: ArrayList<ActivityListData>? = null

    @JvmField
    var promotions: ArrayList<Promotion>? = null

    @JvmField
    var categories: ArrayList<Category>? = null

    @JvmField
    var phpCoupons: PhpCouponList? = null

    /**
     * SidebarDataLoadedLambda doesn't read this field, and no listener callback carries it.
     */
    @JvmField
    var refereeEnabled: Boolean? = null
}
