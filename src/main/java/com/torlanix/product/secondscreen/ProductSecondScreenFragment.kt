/*
 * Builds the second screen of a product page as one scrolling list, from the sale page result that
 * the host activity's shared view model publishes. onViewCreated reads the sale page id argument
 * and sets up the RecyclerView. It registers the adapter's click listeners, keyed by item class,
 * and the zoom button's listener, then starts observing the view model. Each result goes to show,
 * which stores the title and zoom URL, shows or hides the zoom button, and replaces the adapter's
 * whole item list. The public fields stay empty or zero until these steps have run.
 */
package com.torlanix.product.secondscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductEmptyItem
import app.product.model.ProductLink
import app.product.model.ProductSpecItem
import app.product.model.SectionTitleItem
import app.product.model.TextItem
import app.productcard2.ProductCardEntity
import com.torlanix.R
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.Router
import com.torlanix.product.OnSalePageRequestFinished
import com.torlanix.product.ProductItem
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageViewModel
import product.view.RelatedItemClickListener
import product.view.SecondScreenAdapter
import product.view.ShareItemClickListener
import product.view.TextItemClickListener
import product.view.ZoomClickListener
import productinfo.HotSalePage
import productmodel.ItemType
import productmodel.RelatedItem

/**
 * The second screen of a product page: its description, videos, specs and links, then the hot sales of its
 * category and the products of its smart tag; a zoom link opens its pictures' page.
 */
class ProductSecondScreenFragment : Fragment() {
    /**
     * The RecyclerView, set in onViewCreated; null until a view has been made.
     */
    @JvmField
    var contentView: View? = null

    /**
     * Parsed from the string argument. It is 0 when the argument is missing or not a whole number,
     * so "12a" gives 0.
     */
    @JvmField
    var salePageId = 0

    /**
     * Filled by show from the result's extra info; null hides the zoom button.
     */
    @JvmField
    var zoomUrl: String? = null

    @JvmField
    var pageTitle: String? = null

    /**
     * Created with the fragment, so it outlives any one view. onViewCreated sets its owners and
     * listeners again each time a view is made.
     */
    val adapter = SecondScreenAdapter()
    /**
     * Scoped to the activity, so the sale page result loaded there reaches this fragment too.
     */
    private val viewModel: ProductPageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.product_second_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was given no arguments.
        salePageId = requireArguments().getString(ProductPageActivity.ARG_SALE_PAGE_ID)?.toIntOrNull() ?: 0
        val list = view.findViewById<RecyclerView>(R.id.product_second_screen_list)
        contentView = list
        list.layoutManager = LinearLayoutManager(view.context)
        adapter.viewModelStoreOwner = requireActivity()
        // The view's lifecycle is used, not the fragment's, because the fragment can outlive its
        // view.
        adapter.lifecycleOwner = viewLifecycleOwner
        adapter.itemClickListeners[RelatedItem::class.java] = RelatedItemClickListener(this)
        adapter.itemClickListeners[ProductLink::class.java] = ShareItemClickListener(this)
        // productmodel.TextItem is the link row built in show. It is a different class from the
        // imported TextItem used for the description row, so description rows get no listener
        // here.
        adapter.itemClickListeners[productmodel.TextItem::class.java] = TextItemClickListener(this)
        view.findViewById<View>(R.id.product_second_screen_zoom).setOnClickListener(ZoomClickListener(this, requireActivity()))
        list.adapter = adapter
        // Bound to the view's lifecycle, so updates stop when the view is destroyed. Every
        // emission rebuilds the list from scratch.
        viewModel._onSalePageRequestFinished.observe(viewLifecycleOwner, ::show)
    }

    private fun show(data: OnSalePageRequestFinished) {
        val info = data.additionalInfo
        pageTitle = data.salePageWrapper.title
        zoomUrl = info.zoomUrl
        // This is read after zoomUrl is assigned, so the button follows the newest result.
        requireView().findViewById<View>(R.id.product_second_screen_zoom).visibility = if (zoomUrl == null) View.GONE else View.VISIBLE
        // The description's TextItem carries no text of its own; the page's HTML content reaches
        // the adapter through this field instead.
        adapter.webContent = info.content
        val items = mutableListOf<ProductItem>()
        // A section is added only when its data is non-empty, in this order: description, videos,
        // specs, links, hot sales, smart tag. For example, empty content with two video URLs gives
        // a videos title followed by two ProductLink rows.
        if (info.content.isNotEmpty()) items += listOf(SectionTitleItem(getString(R.string.product_page_description)), TextItem())
        if (info.videoUrls.isNotEmpty()) items += listOf(SectionTitleItem(getString(R.string.product_page_videos))) + info.videoUrls.map(::ProductLink)
        if (info.notKeyProperties.isNotEmpty()) items += listOf(SectionTitleItem(getString(R.string.product_page_specs)), ProductSpecItem(info.notKeyProperties))
        if (info.links.isNotEmpty()) {
            items += listOf(SectionTitleItem(getString(R.string.product_page_links))) + info.links.map { productmodel.TextItem(it.title, it.url) }
        }
        if (data.salePageHotList.salePages.isNotEmpty()) {
            // This section title comes from the server data, not from a string resource.
            items += SectionTitleItem(data.salePageHotList.title)
            items += data.salePageHotList.salePages.map { RelatedItem(ItemType.Normal, card(it)) }
        }
        // A missing smart tag, or one with no sale pages, adds nothing.
        data.smartTagInfo?.takeIf { it.salePages.isNotEmpty() }?.let { tag ->
            items += SectionTitleItem(getString(R.string.product_page_smart_tag, tag.tagName))
            items += tag.salePages.map { RelatedItem(ItemType.SmartTag, card(it)) }
        }
        // Always appended last, so the list has at least one item even when every section is
        // empty.
        items += ProductEmptyItem()
        adapter.setItems(items)
    }

    /**
     * The single picUrl serves as both the picture list and the main picture, and price fills both
     * price fields. Coming-soon is always false, and the favourite and cart buttons are hidden.
     */
    private fun card(page: HotSalePage) = ProductCardEntity(
        page.salePageId, page.title, listOf(page.picUrl), page.picUrl, page.price, page.price,
        isSoldOut = page.isSoldOut, isComingSoon = false, isFavButtonVisible = false, isShoppingCartButtonVisible = false,
    )

    companion object {
        const val TAG = "ProductSecondScreenFragment"

        /** Opens [url] in the shop's web screen titled [title]. */
        @JvmStatic
        fun openWebPage(fragment: ProductSecondScreenFragment, url: String, title: String?) {
            // The web screen is reached by its route key. Its arguments are stored under the args
            // class name, and a null title becomes an empty string.
            Router.build("com.torlanix.base.router.args.LegacyDcWeb")
                .withBundle { it.putParcelable(LegacyDcWebArgs::class.java.name, LegacyDcWebArgs(url, title.orEmpty())) }
                .navigate(fragment.activity, null)
        }
    }
}
