/*
 * Lists the page kinds DetailUrlBuilder can link to; each value selects one path and query pattern
 * in buildUrl.
 */
package pagelink

enum class PageType {
    Home,
    SalePage,
    SalePageShare,
    SalePageShareFb,
    SalePageList,
    BoardList,
    BoardDetail,
    ECouponDetail,
    CouponDetail,
    ActivityDetail,
    VideoInfoDetail,
    AlbumInfoDetail,
    ArticleInfoDetail,
    TagCategoryList,
    CmsCustomPage,
    BrandSalePageList,
    BrandList,
}
