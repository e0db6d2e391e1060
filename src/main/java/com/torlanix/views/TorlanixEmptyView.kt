package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/** What a list shows when it has nothing: an image and an action button below it. */
class TorlanixEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    val actionButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(image)
        addView(actionButton)
    }

    fun setEmptyImage(@DrawableRes resId: Int) = image.setImageResource(resId)

    /** Puts the content at the top, [dp] below this view's top edge. */
    fun setMarginTopWithGravityTop(dp: Int) {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        setPadding(paddingLeft, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt(), paddingRight, paddingBottom)
    }

    fun hide() {
        visibility = View.GONE
    }
}
