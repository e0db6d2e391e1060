/*
 * Draws a text overlay across a product image and restyles it on every bind. This matters because
 * a recycled view may still carry the other mode's look. When no text is given, text built from
 * textSource is shown on a full-width black banner with 8 dp padding. Otherwise the given text
 * keeps the layout's own wrap-content style. A ConstraintSet moves the text vertically by the bias
 * from the cover info.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import formatter.CoverTextFormatter
import app.main.ui.ColorRes
import app.main.ui.LayoutIds
import app.main.ui.ResourceIds
import model.ProductCardCoverInfo
import style.DisplayUtils
import util.bindView

@StabilityInferred(parameters = 0)
class ProductCardImageCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * inflate attaches the layout to this view and returns it, so lookups search this view.
     */
    private val root = inflate(context, LayoutIds.product_card_image_view_cover, this)

    private val coverTextLazy = bindView<TextView>(ResourceIds.product_card_image_cover_text, root)
    private val coverText by coverTextLazy

    /**
     * clone copies the current constraints, so only the text's vertical bias changes; in
     * ConstraintLayout 0 places it at the top and 1 at the bottom.
     */
    private fun setTextVerticalBias(bias: Float) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setVerticalBias(ResourceIds.product_card_image_cover_text, bias)
        constraintSet.applyTo(this)
    }

    fun bind(info: ProductCardCoverInfo, isUsingDirectRestrictAttr: Boolean) {
        if (info.showBackground) {
            // A fixed ARGB colour sits behind the cover when showBackground is set; otherwise any
            // previous background is removed.
            setBackgroundColor(Color.parseColor("#BFFFFFFF"))
        } else {
            background = null
        }
        setTextVerticalBias(info.textPosition.bias)
        val text = info.text
        // Without a given text, the text is formatted and shown on a full-width black banner
        if (text == null) {
            // A null textSource gives an empty string rather than leaving the previous bind's
            // text.
            coverText.text = info.textSource?.let {
                CoverTextFormatter.format(it, coverText.context, isUsingDirectRestrictAttr, false)
            } ?: ""
            coverText.layoutParams.width = LayoutParams.MATCH_PARENT
            coverText.setBackgroundResource(ColorRes.black)
            coverText.gravity = Gravity.CENTER
            val padding =
                DisplayUtils.dpToPixel(8f, coverText.context.resources.displayMetrics).toInt()
            coverText.setPadding(padding, padding, padding, padding)
        } else {
            coverText.setText(text)
            // The layout's own look, which a bind without a text changed on a recycled view.
            coverText.layoutParams.width = LayoutParams.WRAP_CONTENT
            coverText.background = null
            coverText.gravity = Gravity.TOP or Gravity.START
            coverText.setPadding(0, 0, 0, 0)
        }
    }

}
