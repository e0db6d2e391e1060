/*
 * Shows a product's image carousel together with an optional cover overlay and a
 * restricted-content mask. bind is skipped when the data equals the last bound value. Otherwise it
 * refills the shared BannerPagerAdapter, reattaches it and the page indicator, toggles the
 * overlays, and then sets the pager's aspect ratio. A click listener set on this view also goes to
 * the adapter, so taps on pages reach it.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import model.ProductCardImageData
import banner.BannerPagerAdapter
import util.bindView

@StabilityInferred(parameters = 0)
class ProductCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val root = inflate(context, LayoutIds.product_card_image_view, this)

    private val coverViewLazy =
        bindView<ProductCardImageCoverView>(ResourceIds.product_card_image_cover, root)
    private val restrictedMaskLazy =
        bindView<ConstraintLayout>(ResourceIds.product_card_image_restricted_mask, root)
    private val viewPagerLazy =
        bindView<InfinityViewPager>(ResourceIds.product_card_image_pager, root)
    private val indicatorLazy =
        bindView<OverflowIndicator>(ResourceIds.product_card_image_pager_indicator, root)
    private val coverView by coverViewLazy
    private val restrictedMask by restrictedMaskLazy
    private val viewPager by viewPagerLazy
    private val indicator by indicatorLazy

    private var currentData: ProductCardImageData? = null

    private val imageAdapter = BannerPagerAdapter()

    /**
     * The ratio string has the form width:height. For example, 1.5 gives "1:1.5", which makes the
     * pager 1.5 times as tall as it is wide.
     */
    private fun setImageRatio(ratio: Double) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setDimensionRatio(ResourceIds.product_card_image_pager, "1:$ratio")
        constraintSet.applyTo(this)
    }

    fun bind(data: ProductCardImageData, useDirectRestrictAttr: Boolean) {
        // Equal data returns at once, even when useDirectRestrictAttr differs from the previous
        // call.
        if (this.currentData == data) {
            return
        }
        this.currentData = data
        // The same adapter instance is reused: its items are replaced in place and it is set on
        // the pager again before the indicator is bound to it.
        imageAdapter.items.clear()
        imageAdapter.items.addAll(data.imageUrls)
        imageAdapter.notifyDataSetChanged()
        viewPager.adapter = imageAdapter
        indicator.setupWithViewPager(viewPager, false)
        val cover = data.coverInfo
        if (cover != null) {
            coverView.visibility = View.VISIBLE
            coverView.bind(cover, useDirectRestrictAttr)
        } else {
            coverView.visibility = View.GONE
        }
        if (data.isRestricted) {
            restrictedMask.visibility = VISIBLE
        } else {
            restrictedMask.visibility = GONE
        }
        setImageRatio(data.imageRatio)
    }

    /**
     * The listener is stored on the adapter as well, so a tap on any page calls the same handler
     * as a tap on this view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        imageAdapter.itemClickListener = l
    }

}
