/*
 * Builds the product page's top list from the shared ProductPageViewModel. Each load result, or
 * change in the member's back-in-stock SKUs, rebuilds the whole list through show and hands it to
 * the adapter. show turns the page into one FirstScreenItem with its lines of facts. After it come
 * a staff board row when there are works, and the recommendation row as state holds it. The
 * activity adds the fragment with the sale page id in its arguments.
 */
package com.torlanix.product.firstscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import advertising.Analytics
import app.productscreen.ProductFirstScreenAdapter
import app.productscreen.RelatedItemObserver
import app.productscreen.StaffBoardClickListener
import bk.RelatedItem
import com.torlanix.R
import com.torlanix.product.OnSalePageRequestFinished
import com.torlanix.product.ProductItem
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageViewModel
import com.torlanix.product.StaffBoardRowItem
import price.PriceFormatter

/**
 * The top of a product page: pictures, title, price and the page's facts, its staff board styles and its
 * recommendation row.
 */
class ProductFirstScreenFragment : Fragment() {
    val adapter = ProductFirstScreenAdapter()
    /**
     * activityViewModels shares the instance the activity loads the page into.
     */
    val viewModel: ProductPageViewModel by activityViewModels()

    /** Analytics, brought up to the signed-in member before a recommendation row is reported. */
    val tracker: Analytics get() = Analytics.getInstance()

    /**
     * The id arrives as a string; one that is not a number, such as a code, gives 0.
     */
    val salePageId: Int get() = requireArguments().getString(ProductPageActivity.ARG_SALE_PAGE_ID)?.toIntOrNull() ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            isNestedScrollingEnabled = false
            adapter = this@ProductFirstScreenFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.viewModelOwner = requireActivity()
        // Set before any row is shown, since the delegate hands the listener to a staff board
        // holder only when it creates one.
        adapter.delegate.staffBoardListener = StaffBoardClickListener(this)
        viewModel._onSalePageRequestFinished.observe(viewLifecycleOwner) { show(it, viewModel._subscribedBackInStockSkuIds.value.orEmpty()) }
        // Back-in-stock ids may arrive before or after the load; the list is rebuilt only once a
        // load result exists.
        viewModel._subscribedBackInStockSkuIds.observe(viewLifecycleOwner) { ids ->
            viewModel._onSalePageRequestFinished.value?.let { show(it, ids) }
        }
        viewModel.recommendResultChanged.observe(viewLifecycleOwner, RelatedItemObserver(this))
    }

    private fun show(data: OnSalePageRequestFinished, alertSkuIds: List<String>) {
        val page = data.salePageWrapper
        val lines = buildList {
            add(getString(R.string.product_page_stock, data.stockQty))
            // The reviews line appears only when there is at least one review.
            if (data.salePageReviewPreview.count > 0) {
                add(getString(R.string.product_page_reviews, data.salePageReviewPreview.averageScore, data.salePageReviewPreview.count))
            }
            if (data.relatedCategoryList.isNotEmpty()) {
                add(getString(R.string.product_page_categories, data.relatedCategoryList.joinToString(" / ") { it.name }))
            }
            if (data.relatedBrandList.isNotEmpty()) add(getString(R.string.product_page_brands, data.relatedBrandList.joinToString { it.name }))
            data.regularOrder?.let { add(getString(R.string.product_page_regular_order, it.intervalDays.joinToString("/"))) }
            data.smartTagInfo?.let { add(getString(R.string.product_page_smart_tag, it.tagName)) }
            // The page counts as a favourite when its id, as a string, is among the member's
            // collection ids.
            if (page.salePageId.toString() in data.memberCollectionIds) add(getString(R.string.product_page_favourite))
            // SKU ids are compared as strings. The matching SKUs' property names are listed, with
            // a missing name shown as empty.
            val alerts = page.skuPropertySetList.filter { it.SaleProductSKUId.toString() in alertSkuIds }
            if (alerts.isNotEmpty()) add(getString(R.string.product_page_back_in_stock, alerts.joinToString { it.PropertyNameSet.orEmpty() }))
            if (data.addOnsInfo.products.isNotEmpty()) add(getString(R.string.product_page_add_ons, data.addOnsInfo.products.joinToString { it.title }))
            data.specChartViewData?.let { add(getString(R.string.product_page_spec_chart, it.title)) }
        }
        val items = mutableListOf<ProductItem>(
            FirstScreenItem(page.mainImageList.map { it.PicUrl }, page.title, PriceFormatter.format(page.price).toString(), lines),
        )
        // Related works come first, then the coordinate styles; one row holds both.
        val works = data.staffBoardRelatedWorks + data.staffBoardCoordinateItems
        if (works.isNotEmpty()) items += StaffBoardRowItem(getString(R.string.product_page_staff_board), works)
        // The recommendation row is filled, or taken out, when its result comes (RelatedItemObserver).
        val recommendation = viewModel.state.recommendResult
        // No value yet means no result has come, and an empty RelatedItem holds the row's place.
        // After a result, the row is added only when it has products.
        if (viewModel.recommendResultChanged.value == null) items += RelatedItem()
        else if (recommendation.list.isNotEmpty()) items += RelatedItem(recommendation)
        // Replaces every row and redraws the whole list.
        adapter.setItems(items)
    }
}
