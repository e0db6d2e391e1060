/*
 * Read contract for the sidebar sections: categories, promotions, CMS attributes, PHP coupons,
 * e-coupons, activities and the referee flag, which alone may be null. SidebarDataModel implements
 * it and SidebarSnapshot extends it.
 */
package sidebar3

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion

interface SidebarData {
    fun getCategories(): ArrayList<Category>
    fun getPromotions(): ArrayList<Promotion>
    fun getAttributes(): CmsSidebarInfo.Attributes
    fun getPhpCouponList(): PhpCouponList
    fun getRefereeEnabled(): Boolean?
    fun getECouponDetails(): ArrayList<ECouponDetail>
    fun getActivities(): ArrayList<ActivityListData>
}
