/*
 * Feeds a RecyclerView with a page of content rows. Callers hand in CmsItem lists through
 * setItems, addItems and setItemAt, and each item's type number picks the layout and holder that
 * onCreateViewHolder builds. onBindViewHolder binds the row and asks for more rows once fewer than
 * ten remain from it to the end. One listener instance per kind of module is made with the adapter
 * and shared by every holder of that kind, so all rows send the adapter's pageName, pageId and
 * pageCode in their analytics calls. Taps end in openUrl, openSalePage or openSaleItem, which turn
 * decoded links or sale page ids and codes into navigation, while the inherited hasMore and
 * isLoading flags gate loading between tryToLoadMore and the two list setters.
 */
package app.cms

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.main.ui.StringRes
import com.torlanix.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import app.productcard2.ProductCardEntity
import app.cms.sections.SaleItemInfo
import advertising.Analytics
import cms.ui.BaseCmsAdapter
import cms.ui.ProductCardView
import com.torlanix.base.config.AppConfig
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.BlurDismissListener
import com.torlanix.utils.KeyboardUtil
import com.torlanix.utils.UrlUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern
import jd.DeepLinkHelper
import common.CommonStrings
import q4.EcouponNavigator
import s5.ScrollPager
import app.util.ShopDialogHelper
import x3.RouterHolder
import x6.CmsBlogItem2
import x6.CmsItem
import c7.CmsRecommendView
import app.cms.productcard.CmsCarouselViewHolder
import app.cms.productcard.CmsCarouselWithTwoImgViewHolder
import app.cms.productcard.CmsColumnsOneViewHolder
import app.cms.productcard.CmsColumnsThreeViewHolder
import app.cms.productcard.CmsColumnsFourViewHolder
import app.cms.productcard.CmsCarouselConstraintViewHolder
import app.cms.productcard.ProductAViewHolder
import app.cms.productcard.CmsTitleViewHolder
import app.cms.productcard.CmsBlogViewHolder
import app.cms.productcard.CmsTextModuleViewHolder
import app.cms.productcard.CmsCountdownTimerViewHolder
import app.cms.productcard.BlurLoginClickListener
import app.cms.productcard.CmsColumnsProductViewHolder
import app.cms.productcard.ProductBViewHolder
import app.cms.productcard.CmsStaffBoardViewHolder
import app.cms.productcard.CmsStaffBoardFooterViewHolder
import app.cms.productcard.BlurCancelClickListener
import app.cms.productcard.WalletController
import app.cms.productcard.CmsBuyAgainViewHolder
import app.cms.productcard.CmsReservationViewHolder
import app.cms.productcard.CmsCateringOrdersViewHolder
import app.cms.productcard.CmsMemberCardViewHolder
import app.cms.productcard.ProductCViewHolder
import app.cms.productcard.CmsColumnsSixViewHolder
import app.cms.productcard.O2oStoreDetailBinding
import app.cms.productcard.SelectPayTypeFunction
import app.cms.productcard.CmsRecommendViewHolder
import app.cms.productcard.CmsBaseViewHolder
import app.cms.productcard.CmsLifecycleHolder

/**
 * The context is used to build some row views and to start navigation and dialogs; openUrl casts
 * it to FragmentActivity for the apk dialog and for internal links, so it must be one for those
 * taps. loadingCallback, viewModelStoreOwner and lifecycleOwner may be null. The two owners are
 * only passed on to the product card holders of types 6, 13 and 22.
 */
class CmsAdapter(
    val context: Context,
    private val cmsType: PageType,
    var pageId: String?,
    private val loadingCallback: ScrollPager.LoadingCallback?,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : BaseCmsAdapter() {

    /**
     * Page label sent with every product, banner and blog tracking call. Page types other than the
     * three listed give null, and that null is passed on to Analytics as it is.
     */
    val pageName: String? = when (cmsType) {
        PageType.MainPage -> context.getString(CommonStrings.fa_home)
        PageType.HiddenPage -> context.getString(CommonStrings.fa_hidden_page)
        PageType.CustomPage -> context.getString(CommonStrings.fa_custom_page)
        else -> null
    }

    /**
     * Stays null until a caller sets it; in this class only the product click tracking reads it.
     */
    var pageCode: String? = null
    /**
     * Backing list for every position-based method: getItemCount, getItemViewType and
     * onBindViewHolder all index into it. It should only change through the three setters below,
     * because each one sends the matching notify call.
     */
    private val items = ArrayList<CmsItem>()
    /**
     * Gets each CmsRecommendViewHolder as onCreateViewHolder makes it; nothing in this class
     * removes entries, so it grows with every such holder created.
     */
    private val holders = ArrayList<CmsBaseViewHolder>()

    /** Shows [newItems] in place of the rows shown; [hasMore] tells whether the page has more to load. */
    fun setItems(newItems: List<CmsItem>, hasMore: Boolean) {
        // Clear then addAll, so an empty newItems leaves no rows. notifyDataSetChanged redraws
        // every row because no per-row difference is worked out.
        items.clear()
        items.addAll(newItems)
        // hasMore and isLoading come from BaseCmsAdapter; setting isLoading false here ends the
        // load that tryToLoadMore started, which lets the next one be sent.
        this.hasMore = hasMore
        isLoading = false
        notifyDataSetChanged()
    }

    /** Adds the rows of a further load after the rows shown. */
    fun addItems(moreItems: List<CmsItem>, hasMore: Boolean) {
        // start is the old size. With 20 rows shown and 5 added, the insert is reported at
        // positions 20 to 24, and the rows already shown keep their positions.
        val start = items.size
        items.addAll(moreItems)
        this.hasMore = hasMore
        isLoading = false
        notifyItemRangeInserted(start, moreItems.size)
    }

    /** Replaces the row at [index], when there is one. */
    fun setItemAt(index: Int, item: CmsItem) {
        // An index outside 0 until size is ignored without error, and no notify call is sent for
        // it.
        if (index in items.indices) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item's type number is the value onCreateViewHolder switches on, so every item must carry
     * one of the types handled there.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds CmsBaseViewHolder subclasses.
        val cmsHolder = holder as CmsBaseViewHolder
        cmsHolder.bind(items[position])

        // Counts this row and every row after it. With 30 rows, binding position 21 gives 9, which
        // is under 10 and asks for more; position 20 gives 10 and does not. tryToLoadMore's guard
        // keeps the binds that follow from sending a second request for the same load.
        val remainingItems = items.size - position
        if (remainingItems < 10) {
            tryToLoadMore()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Each branch inflates or builds the row's view and wraps it in its holder. An unknown
        // viewType gives null, which the !! at the end turns into an exception.
        val holder: CmsBaseViewHolder? = run {
            // The adapter's own context. The views built in code for product cards and titles use
            // it, while inflated layouts use the parent's context.
            val context = context

            when (viewType) {
                0 -> {
                    // The same banner listener instance goes to every banner and column holder, so
                    // all of their taps run through BannerClickHandler.
                    var layoutView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_carousel,
                            parent,
                            false,
                        )

                    CmsCarouselViewHolder(layoutView, bannerClickListener)
                }

                1 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_carousel_with_two_img,
                            parent,
                            false,
                        )

                    // This holder's pager, indicator and two side images are looked up here and
                    // assigned after construction, not passed to the constructor.
                    CmsCarouselWithTwoImgViewHolder(contentView).also {
                        it.bannerClickListener = bannerClickListener

                        it.viewPager = contentView.findViewById(
                            ResourceIds.cms_item_view_carousel_view,
                        )
                        it.indicator = contentView.findViewById(
                            ResourceIds.cms_item_view_carousel_indicator,
                        )
                        it.imageLeft = contentView.findViewById(
                            ResourceIds.cms_item_view_carousel_img_left,
                        )
                        it.imageRight = contentView.findViewById(
                            ResourceIds.cms_item_view_carousel_img_right,
                        )
                    }
                }

                2 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_columns,
                            parent,
                            false,
                        )

                    CmsColumnsOneViewHolder(contentView).also {
                        it.bannerClickListener = bannerClickListener

                        val columnsView =
                            contentView.findViewById<CmsColumnsView>(
                                ResourceIds.cms_item_view_columns_columnsview,
                            )

                        // One column by one row, with one image view added below. In each column
                        // case the number of views added equals columns times rows: 1 by 1 gets
                        // one, 3 by 1 three, 2 by 2 four, 2 by 1 two and 3 by 2 six.
                        columnsView.setColumn(1)
                        columnsView.setRow(1)

                        // Inflating with columnsView as root and attachToRoot false gives the
                        // image the layout params of columnsView without adding it. addView below
                        // then adds it exactly once.
                        val imageView =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        columnsView.addView(imageView)

                        // Only this case hands a single image view to the holder. The three, four,
                        // product and six cases give the holder just columnsView, with the views
                        // as its children.
                        it.columnsView = columnsView
                        it.imageView = imageView
                    }
                }

                3 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_columns,
                            parent,
                            false,
                        )

                    CmsColumnsThreeViewHolder(contentView).also {
                        it.bannerClickListener = bannerClickListener

                        val columnsView =
                            contentView.findViewById<CmsColumnsView>(
                                ResourceIds.cms_item_view_columns_columnsview,
                            )

                        // Three columns by one row, one cell for each of the three image views
                        // added below.
                        columnsView.setColumn(3)
                        columnsView.setRow(1)

                        val imageView1 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView2 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView3 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        columnsView.addView(imageView1)
                        columnsView.addView(imageView2)
                        columnsView.addView(imageView3)

                        it.columnsView = columnsView
                    }
                }

                4 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_columns,
                            parent,
                            false,
                        )

                    CmsColumnsFourViewHolder(contentView).also {
                        it.bannerClickListener = bannerClickListener

                        val columnsView =
                            contentView.findViewById<CmsColumnsView>(
                                ResourceIds.cms_item_view_columns_columnsview,
                            )

                        // Two columns by two rows, one cell for each of the four image views added
                        // below.
                        columnsView.setColumn(2)
                        columnsView.setRow(2)

                        val imageView1 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView2 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView3 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView4 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        columnsView.addView(imageView1)
                        columnsView.addView(imageView2)
                        columnsView.addView(imageView3)
                        columnsView.addView(imageView4)

                        it.columnsView = columnsView
                    }
                }

                5 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_carousel,
                            parent,
                            false,
                        )
                    // Uses the same carousel layout as case 0, but this holder also gets the
                    // layout's constraint root looked up by id.
                    CmsCarouselConstraintViewHolder(contentView).also {
                        it.bannerClickListener = bannerClickListener
                        it.viewPager = contentView.findViewById(
                            ResourceIds.cms_item_view_carousel_view,
                        )
                        it.indicator = contentView.findViewById(
                            ResourceIds.cms_item_view_carousel_indicator,
                        )
                        it.constraintLayout = contentView.findViewById(
                            ResourceIds.cms_item_view_carousel,
                        )
                    }
                }

                6 -> {
                    // Product cards are built in code, not inflated, and get the shared product
                    // listener plus the two owners, which may be null. Cases 13 and 22 do the same
                    // with other holder classes.
                    val productCardView = ProductCardView(context)
                    ProductAViewHolder(
                        productCardView,
                        productClickListener,
                        viewModelStoreOwner,
                        lifecycleOwner,
                    )
                }

                7 -> {
                    // Built in code with the adapter's context and given no listener.
                    val titleView = CmsTitleView(context)
                    CmsTitleViewHolder(titleView)
                }

                8 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_blog_view,
                            parent,
                            false,
                        )

                    // Blog rows get four listeners. Only the click listener has behaviour in this
                    // class; blogEntryListener is an empty object, and videoClickListener only
                    // exposes this adapter.
                    CmsBlogViewHolder(
                        contentView,
                        blogClickListener,
                        blogEntryListener,
                        videoClickListener,
                    )
                }

                9 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_blog_text_view,
                            parent,
                            false,
                        )

                    CmsTextModuleViewHolder(contentView, blogTextListener)
                }

                10 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_countdown_timer_view,
                            parent,
                            false,
                        )

                    CmsCountdownTimerViewHolder(contentView)
                }

                11 -> {
                    val promotionLayout =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_promotion, parent, false
                        )

                    // The promotion layout is wrapped in BlurLoginClickListener, which serves as
                    // the holder for this type and gets the empty promotion listener.
                    BlurLoginClickListener(promotionLayout, promotionListener)
                }

                12 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_columns,
                            parent,
                            false,
                        )

                    CmsColumnsProductViewHolder(contentView).also {
                        it.bannerClickListener = bannerClickListener

                        val columnsView =
                            contentView.findViewById<CmsColumnsView>(
                                ResourceIds.cms_item_view_columns_columnsview,
                            )
                        // Two columns by one row. Unlike the image cases, the two views are added
                        // without being cast to CmsImageView.
                        it.columnsView = columnsView

                        columnsView.setColumn(2)
                        columnsView.setRow(1)

                        val productView1 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            )

                        val productView2 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            )

                        columnsView.addView(productView1)
                        columnsView.addView(productView2)
                    }
                }

                13 -> {
                    val productCardView = ProductCardView(context)
                    ProductBViewHolder(
                        productCardView,
                        productClickListener,
                        viewModelStoreOwner,
                        lifecycleOwner,
                    )
                }

                14 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.staffboard_layout,
                            parent,
                            false,
                        )

                    CmsStaffBoardViewHolder(contentView, staffBoardListener)
                }

                15 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_staff_board_footer,
                            parent,
                            false,
                        )

                    CmsStaffBoardFooterViewHolder(contentView, staffBoardFooterListener)
                }

                16 -> {
                    val quickEntryLayout =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_quick_entry_module,
                            parent,
                            false,
                        )

                    // The quick entry layout is wrapped in BlurCancelClickListener, which serves
                    // as this type's holder.
                    BlurCancelClickListener(
                        quickEntryLayout,
                        quickEntryListener,
                    )
                }

                17 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_search_module,
                            parent,
                            false,
                        )
                    WalletController(
                        contentView,
                        searchListener,
                    )
                }

                18 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_buy_again_module,
                            parent,
                            false,
                        )
                    // The buy-again holder gets the page type and the shared product listener
                    // through properties after construction.
                    CmsBuyAgainViewHolder(contentView).also {
                        it.cmsType = cmsType
                        it.productClickListener = productClickListener
                    }
                }

                19 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_reservation,
                            parent,
                            false,
                        )

                    CmsReservationViewHolder(contentView)
                }

                20 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_catering_reservation_orders_module,
                            parent,
                            false,
                        )
                    // Like the buy-again case, the page type and the listener are set after
                    // construction.
                    CmsCateringOrdersViewHolder(contentView).also {
                        it.cmsType = cmsType
                        it.cateringOrdersListener = cateringOrdersListener
                    }

                }

                21 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_member_card,
                            parent,
                            false,
                        )

                    CmsMemberCardViewHolder(contentView)
                }

                22 -> {
                    val productCardView = ProductCardView(context)
                    ProductCViewHolder(
                        productCardView,
                        productClickListener,
                        viewModelStoreOwner,
                        lifecycleOwner,
                    )
                }

                23 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_columns,
                            parent,
                            false,
                        )

                    CmsColumnsSixViewHolder(contentView).also {
                        it.bannerClickListener = bannerClickListener

                        val columnsView =
                            contentView.findViewById<CmsColumnsView>(
                                ResourceIds.cms_item_view_columns_columnsview,
                            )
                        it.columnsView = columnsView
                        // Three columns by two rows, one cell for each of the six image views
                        // added below.
                        columnsView.setColumn(3)
                        columnsView.setRow(2)
                        val imageView1 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView2 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView3 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView4 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView5 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        val imageView6 =
                            LayoutInflater.from(contentView.context).inflate(
                                LayoutIds.cms_item_view_columns_img,
                                columnsView,
                                false,
                            ) as CmsImageView
                        columnsView.addView(imageView1)
                        columnsView.addView(imageView2)
                        columnsView.addView(imageView3)
                        columnsView.addView(imageView4)
                        columnsView.addView(imageView5)
                        columnsView.addView(imageView6)
                    }
                }

                24 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_recommend_product_loading,
                            parent,
                            false,
                        )

                    // The loading row and the footer row of the recommended list take only their
                    // layout, with no listener.
                    O2oStoreDetailBinding(contentView)
                }

                25 -> {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.cms_item_view_recommend_product_footer,
                            parent,
                            false,
                        )

                    SelectPayTypeFunction(contentView)
                }

                26 -> {
                    // Built in code with the parent's context, and it is the only holder type
                    // recorded in holders.
                    val recommendView = CmsRecommendView(parent.context)
                    CmsRecommendViewHolder(recommendView).also {
                        holders.add(it)
                    }
                }

                else -> null
            }
        }

        // Not null for every viewType from 0 to 26; any other value throws here.
        return holder!!
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val cmsHolder = holder as CmsBaseViewHolder
        super.onViewAttachedToWindow(cmsHolder)
        // A countdown row gets refresh with the current time in milliseconds and true each time it
        // is attached. Because of the else-if, a countdown holder that is also a
        // CmsLifecycleHolder would not get onAttached.
        if (cmsHolder is CmsCountdownTimerViewHolder) {
            cmsHolder.refresh(System.currentTimeMillis(), true)
        } else if (cmsHolder is CmsLifecycleHolder) {
            cmsHolder.onAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val cmsHolder = holder as CmsBaseViewHolder
        super.onViewDetachedFromWindow(cmsHolder)
        // Detach has no countdown case: only lifecycle holders are told, which pairs with
        // onAttached above.
        if (cmsHolder is CmsLifecycleHolder) {
            cmsHolder.onDetached()
        }
    }

    /**
     * Called by the product card holders with the card, its tracking string and the tracking info;
     * in this class only ProductClickListener implements it.
     */
    interface ProductClickListener2 {

        fun onProductClick(
            product: ProductCardEntity,
            spmTracking: String,
            trackingInfo: RecommendProductTrackingInfo,
        )
    }

    /** The product cards' listener: it tracks the click; the holders then have [adapter] open the product. */
    inner class ProductClickListener : ProductClickListener2 {
        /**
         * Both properties return the same enclosing adapter.
         */
        val adapter: CmsAdapter get() = this@CmsAdapter
        val cmsAdapter: CmsAdapter get() = this@CmsAdapter

        override fun onProductClick(
            product: ProductCardEntity,
            spmTracking: String,
            trackingInfo: RecommendProductTrackingInfo,
        ) {
            val action = spmTracking
            // Hidden pages are tracked by their code, and other pages by their id as text. An id
            // of 1234 gives "1234", while an id of 0 gives an empty string.
            val argumentName =
                if (SalePageKindDef.Hidden == product.statusDef) {
                    product.salePageCode
                } else {
                    product.salePageId.takeIf { it != 0 }?.toString().orEmpty()
                }
            val analytics = Analytics.getInstance()
            val title = product.title
            // trackingInfo is not used here. The page name, id and code are read from the
            // adapter's fields at click time, so a later change to pageId or pageCode shows up in
            // later clicks.
            analytics.trackProductClick(action, argumentName, title, pageName, pageId, pageCode)
        }
    }

    /**
     * One instance, shared by every product card holder and by the buy-again holder.
     */
    private val productClickListener = ProductClickListener()

    interface BannerClickListener {

        // material may be null; BannerClickHandler only logs in that case.
        fun onBannerClick(material: CmsBannerMaterial?)
    }

    private val bannerClickListener = BannerClickHandler()

    /** The banners' listener: it tracks the tap and opens the banner's link. */
    inner class BannerClickHandler : BannerClickListener {

        // A null material only logs. A material whose link is null or empty returns before any
        // tracking or opening.
        override fun onBannerClick(material: CmsBannerMaterial?) {
            if (material != null) {
                val url = material.naviTargetUrl
                if (url.isNullOrEmpty()) {
                    return
                }

                // The tel check and the tracking both use the decoded link, so an encoded tel%3A
                // link counts as a tel link.
                val decodedUrl = decodeUrl(url)
                // Tel links skip all tracking but still reach openUrl below.
                if (!decodedUrl.startsWith("tel:")) {
                    val context = this@CmsAdapter.context
                    Analytics.getInstance().trackGaEvent(
                        material.getGaCategory(context),
                        material.getGaAction(context),
                        material.getGaLabel(context),
                    )

                    // Two material ids have their tracking id handled apart. Brand002 is replaced
                    // by one of two string resources, depending on whether strCarousel is null.
                    // Brand001 takes the else branch but keeps its own id. Every other id is
                    // tracked as it is.
                    if (
                        "Brand001" != material.materialId &&
                        "Brand002" != material.materialId
                    ) {
                        Analytics.getInstance().trackEvent(
                            material.materialId,
                            null,
                            material.altText,
                            pageName,
                            pageId,
                            decodedUrl,
                        )
                    } else {
                        var fixMaterialId = material.materialId
                        if ("Brand002" == material.materialId) {
                            fixMaterialId = if (material.strCarousel == null) {
                                context.getString(CommonStrings.fa_cms_brand002_static)
                            } else {
                                context.getString(CommonStrings.fa_cms_brand002_carousel)
                            }
                        }
                        Analytics.getInstance().trackEvent(
                            fixMaterialId,
                            null,
                            material.altText,
                            pageName,
                            pageId,
                            decodedUrl,
                        )
                    }
                }
                // Runs for every non-empty link, whether it was tracked or not.
                openUrl(decodedUrl)
            } else Log.e("CmsAdapter", "onClick: CmsBannerMaterial is NULL")
        }
    }

    interface BlogClickListener {

        /**
         * Called by the blog holders with the tapped item.
         */
        fun onBlogClick(item: CmsBlogItem2)
    }

    private val blogClickListener = object : BlogClickListener {

        override fun onBlogClick(item: CmsBlogItem2) {
            val linkUrl = item.content.linkUrl
            // Only null is checked here. An empty link decodes to an empty string, is still
            // tracked, and openUrl then returns at once.
            if (linkUrl != null) {
                val decodedUrl = decodeUrl(linkUrl)
                if (!decodedUrl.startsWith("tel:")) {
                    // Only a mediaType of exactly "video" picks the video label; any other value,
                    // null included, picks the image label. A null title is tracked as an empty
                    // string.
                    val isVideo = "video" == item.content.mediaType
                    val cmsTitle = item.cmsTitle

                    val context = this@CmsAdapter.context
                    Analytics.getInstance().trackEvent(
                        context.getString(
                            if (isVideo) CommonStrings.fa_cms_blog001_video else CommonStrings.fa_cms_blog001_image,
                        ),
                        null,
                        cmsTitle.title ?: "",
                        pageName,
                        pageId,
                        decodedUrl,
                    )
                }
                openUrl(decodedUrl)
            } else Log.e("CmsAdapter", "onClick: Link url is NULL")
        }
    }

    interface BlogEntryListener

    private val blogEntryListener = object : BlogEntryListener {}

    /** The blog modules' video: a tap on its picture plays it (click.handlers.CompositeClickListener kind 1). */
    inner class VideoClickListener {
        /**
         * Returns the enclosing adapter, the same instance each time.
         */
        val adapter: CmsAdapter get() = this@CmsAdapter
    }

    private val videoClickListener = VideoClickListener()

    interface BlogTextListener

    /** The text modules' listener: a tapped link opens as a banner's does. */
    inner class CmsTextModuleLinkClickListener : BlogTextListener {
        val adapter: CmsAdapter get() = this@CmsAdapter

        /**
         * Decoded before opening like a banner link, but with no tracking and no tel check.
         */
        fun onLinkClick(url: String) = openUrl(decodeUrl(url))
    }

    private val blogTextListener = CmsTextModuleLinkClickListener()

    interface PromotionListener

    private val promotionListener = object : PromotionListener {}

    interface StaffBoardListener

    inner class CmsStaffBoardItemClickListener : StaffBoardListener {
        /**
         * Like the other listener classes below, it only exposes the enclosing adapter.
         */
        val adapter: CmsAdapter get() = this@CmsAdapter
    }

    private val staffBoardListener = CmsStaffBoardItemClickListener()

    interface StaffBoardFooterListener

    inner class CmsStaffBoardFooterClickListener : StaffBoardFooterListener {
        val adapter: CmsAdapter get() = this@CmsAdapter
    }

    private val staffBoardFooterListener = CmsStaffBoardFooterClickListener()

    interface QuickEntryListener

    private val quickEntryListener = object : QuickEntryListener {}

    interface SearchListener

    private val searchListener = object : SearchListener {}

    interface CateringOrdersListener

    inner class CateringOrderClickListener : CateringOrdersListener {
        val adapter: CmsAdapter get() = this@CmsAdapter
    }

    private val cateringOrdersListener = CateringOrderClickListener()

    /**
     * Sends at most one request until setItems or addItems clears isLoading, and sends nothing
     * while hasMore is false. isLoading is set even when loadingCallback is null. In that case no
     * later call sends anything until one of those setters runs.
     */
    private fun tryToLoadMore() {
        if (hasMore && !isLoading) {
            isLoading = true
            loadingCallback?.onLoadingMore()
        }
    }

    fun handleItemClick(item: ProductCardEntity) {
        // Restricted items must be confirmed before the sale page opens
        if (true == item.isRestricted) {
            // Only an isRestricted of exactly true counts, and the dialog shows only while the
            // flag's value is false. A null or true value opens the page at once. The return stops
            // the page from opening here as well as from the dialog's callback.
            if (false == BlurDismissListener.flag.value) {
                BlurDismissListener.showDialog(context) { _, _ -> openSalePage(item) }
                return
            }
        }
        openSalePage(item)
    }

    /**
     * Opens a product's sale page from its kind: hidden items by code, others by id.
     */
    fun openSalePage(item: ProductCardEntity) {
        val status = item.statusDef
        val context = this.context

        // 隱藏商品
        if (SalePageKindDef.Hidden == status)
        {
            // The !! makes a hidden item with a null code throw here.
            EcouponNavigator.byCode(item.salePageCode!!, false).navigate(context, null)

        // 一般商品
        } else
        {
            val salePageId = item.salePageId
            // An id of 0 opens nothing, which matches the empty tracking argument that
            // ProductClickListener gives such cards.
            if (salePageId != 0)
            {
                EcouponNavigator.byId(salePageId).navigate(context, null)
            }
        }
    }

    /**
     * Handles a link in this order: an empty link returns, the app's own apk path shows a dialog,
     * then the router gets a chance. Only when the router resolves nothing does the link go to the
     * deep-link helper or the external opener.
     */
    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // handle android apk download
        val path = Uri.parse(url).path
        val context = this.context
        // The pattern is built from the lowercased app name and the app code. With name Shop and
        // code 42 it is /appgen/shop/public/42/apk/android_app_shop42.apk. Only the URL's path is
        // tested, and matches() needs the whole path to fit.
        if (path != null
            && Pattern
                .compile(
                    "/appgen/" + AppConfig.getAppNameLazy().value.lowercase(Locale.getDefault()) + "/public/" + AppConfig.appCode() + "/apk/android_app_" +
                        AppConfig.getAppNameLazy().value.lowercase(Locale.getDefault()) + AppConfig.appCode() + ".apk",
                )
                .matcher(path)
                .matches()
        ) {
            // A matching link shows a message dialog with one OK button and is not opened.
            ShopDialogHelper(context as FragmentActivity).show(
                AlertDialog.Builder(context).setMessage(R.string.cms_apk_download).setPositiveButton(StringRes.ok, null).create(),
            )
            return
        }

        // With no router from RouterHolder, the let is skipped and the link is not opened at all.
        // The elvis branch runs when resolve returns null, or when handle itself yields null.
        RouterHolder.getRouter()?.let {
            it.resolve(url)?.handle(context) ?: run {
                // Links that UrlUtils counts as internal open in-app through DeepLinkHelper, which
                // needs the context to be a FragmentActivity. All other links go to
                // KeyboardUtil.openUrl with false.
                if (UrlUtils.isInternalUrl(url)) {
                    DeepLinkHelper.open(context as FragmentActivity, url)
                } else {
                    KeyboardUtil.openUrl(context, url, false)
                }
            }
        }
    }

    /**
     * Null gives "" rather than null, so callers can call startsWith on the result.
     */
    fun decodeUrl(url: String?): String {
        if (url == null) {
            return ""
        }
        val decodedUrl: String
        try {
            // URLDecoder turns %XX sequences into UTF-8 characters and + into a space, so %2F
            // becomes /. A malformed escape such as %zz throws IllegalArgumentException, and the
            // link is then returned unchanged.
            decodedUrl = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Log.e("CmsAdapter", "Url decode error: $e")
            return url
        } catch (e: IllegalArgumentException) {
            Log.e("CmsAdapter", "Url decode error: $e")
            return url
        }
        return decodedUrl
    }

    /**
     * Opens a sale page from a SaleItemInfo in the same way as openSalePage.
     */
    fun openSaleItem(item: SaleItemInfo) {
        val status = item.kind
        val context = this.context
        // kind is a string, so it is compared with the enum constant's name, "Hidden".
        if (SalePageKindDef.Hidden.name == status) {
            // A null code or id opens nothing instead of throwing, unlike openSalePage. An id of 0
            // is not filtered out here.
            item.code?.let {
                EcouponNavigator.byCode(it, false).navigate(context, null)
            }
        } else {
            item.salePageId?.let {
                EcouponNavigator.byId(it).navigate(context, null)
            }
        }
    }
}
