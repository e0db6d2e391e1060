/*
 * A horizontal LinearLayout with a bold title that fills the free width and a 32dp navigation icon
 * at its end. The icon stays hidden until setNavigationButton gives it an image, a tint and a
 * click action. The other setters only recolour the title, its hint or the icon, so they can be
 * called in any order.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** The wallet screens' tool bar: a title and a navigation button at its end. */
class SimpleToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Pixels per dp, used to scale every size set in init.
     */
    private val density = resources.displayMetrics.density
    private val titleView = TextView(context).apply {
        textSize = 18f
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER_VERTICAL
    }
    private val navigationButton = ImageView(context).apply { visibility = GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16dp of horizontal padding and half of that vertically. At density 2.0 this is 32px and
        // 16px.
        val padding = (16 * density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        // A zero width with weight 1 lets the title take whatever width the button leaves.
        addView(titleView, LayoutParams(0, (40 * density).toInt(), 1f))
        // The button keeps its 32dp size even while hidden, but GONE removes it from layout until
        // it is shown.
        addView(navigationButton, LayoutParams((32 * density).toInt(), (32 * density).toInt()))
    }

    fun setNavigationButton(@DrawableRes iconId: Int, iconTint: Int, onClick: () -> Unit) {
        navigationButton.setImageResource(iconId)
        navigationButton.setColorFilter(iconTint)
        // Only here does the button become visible, so a bar with no navigation set shows just its
        // title.
        navigationButton.visibility = VISIBLE
        navigationButton.setOnClickListener { onClick() }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setIconTint(color: Int) {
        // Changes only the colour filter, so it can be called before or after setNavigationButton.
        navigationButton.setColorFilter(color)
    }

    /** The colour of the bar's status text: the hint shown while no title is set. */
    fun setStatusColor(color: Int) {
        titleView.setHintTextColor(color)
    }

    /** Tints the title and the navigation button alike. */
    fun setTintColor(color: Int) {
        setTitleColor(color)
        navigationButton.setColorFilter(color)
    }
}
