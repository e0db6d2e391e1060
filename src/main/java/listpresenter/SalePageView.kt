/*
 * The presenter drives the category screen through this interface. A first load brackets its calls
 * with showLoading and hideLoading and sets category info, order, nav bar, sub-categories, filter
 * button, page data, promotions and smart tags; later pages arrive through appendProducts.
 */
package listpresenter

import action.PageAction
import app.salepage.list.RecommendProductAWrapper
import app.salepage.list.RecommendProductBWrapper
import app.salepage.list.SalePageOrder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import promote.PromoteItem
import subcategory.SubCategoryWrapper

/** What the category list presenter shows on its screen. */
interface SalePageView {
    /**
     * The presenter passes an empty list here when the first page fails.
     */
    fun setPageData(headerEntity: LayoutTemplateData?, infoList: ArrayList<*>, wrapper: RecommendProductAWrapper?)
    fun appendProducts(infoList: ArrayList<*>)
    fun setCategoryInfo(name: String, status: String, listMode: String)
    fun setOrderType(type: SalePageOrder?, hasSubCategory: Boolean)
    /**
     * defaultLevel counts the parent categories; objects is those parents plus this category, or
     * empty at the top level.
     */
    fun setNavBarItems(defaultLevel: Int, objects: List<*>)
    fun setSubCategories(categoryStyle: Int, categories: ArrayList<SubCategoryWrapper>)
    fun setSmartTags(tags: List<Android_smartTagDataQuery.Tag>)
    fun showPromoteBanners(list: List<PromoteItem>)
    fun updateFilterButton(filterCount: Int, isFilterShow: Boolean)
    fun updateProductWrapper(wrapper: RecommendProductAWrapper)
    fun updateRecommendProductB(wrapper: RecommendProductBWrapper)
    fun logEvent(brandIds: String, shippingMethodIds: String, minPrice: Double?, maxPrice: Double?, categoryId: String)
    fun runAction(action: PageAction)
    fun showLoading()
    fun hideLoading()
    fun hideFloatingToolbox()
}
