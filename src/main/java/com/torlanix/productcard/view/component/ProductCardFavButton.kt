/*
 * Builds a favourite toggle from two icon views stacked in a FrameLayout, with the filled icon
 * over the outline one. Changing checked either plays a 600 ms animator set or, when animation is
 * off or one is already running, cancels it and snaps both icons through updateIconState. The
 * first init block must create the icons before the second one themes and sizes them. The second
 * init block also wires the shared AnimatorSet listener and the click handler.
 * setCheckWithoutAnimation turns the flag off for a single assignment and then restores it.
 */
package com.torlanix.productcard.view.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import animation.FavAnimatorListener
import app.main.ui.AppContextHolder
import app.clickhandlers.FavButtonClickListener
import com.torlanix.base.views.custom.IconTextView
import common.ColorRes
import common.CommonStrings
import theme.ColorType
import theme.ColorManager

/**
 * Layout previews get a literal heart glyph and skip the theme colour lookup, while runtime uses
 * the string resources.
 */
@StabilityInferred(parameters = 0)
class ProductCardFavButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    public val uncheckedIcon: IconTextView
    public val checkedIcon: IconTextView

    init {
        uncheckedIcon = IconTextView(context).apply {
            if (this.isInEditMode) {
                text = "❤"
            } else {
                setText(CommonStrings.icon_common_fav)
            }
            this.setGravity(Gravity.CENTER)
        }
        this.addView(uncheckedIcon)

        checkedIcon = IconTextView(context).apply {
            if (this.isInEditMode) {
                text = "❤"
            } else {
                setText(CommonStrings.icon_common_fav_active)
            }
            this.setGravity(Gravity.CENTER)
        }
        this.addView(checkedIcon)
    }
    /**
     * The [AnimatorSet] for button check/un-check.
     */
    public var animatorSet: AnimatorSet
        private set

    /**
     * Boolean indicate the check state.
     */
    var checked = false
        set(value) {
            // Setting the same value does nothing, so a running animation is not cancelled by a
            // repeated assignment.
            if (field != value) {
                if (enableAnimation && !animatorSet.isRunning) {
                    // A fresh set is built each time so the child animators from earlier toggles
                    // don't pile up in playTogether, while listeners such as the
                    // FavAnimatorListener added in init carry over.
                    val previousListeners = animatorSet.listeners
                    val freshSet = AnimatorSet()
                    previousListeners?.forEach { freshSet.addListener(it) }
                    animatorSet = freshSet
                    // Checking fades the filled icon in only during the last third, because its
                    // alpha keyframes are 0, 0 and 1. The whole button pops from 0.8 to 1.2 and
                    // settles at 1 with an anticipate-overshoot curve. This path sets no
                    // visibility itself.
                    if (value) {
                        animatorSet.duration = ANIMATION_DURATION
                        animatorSet.interpolator = DecelerateInterpolator()
                        val anticipateOvershootInterpolatorForScaleX: Animator =
                            ObjectAnimator.ofFloat(
                                this,
                                "ScaleX",
                                0.8f,
                                1.2f,
                                1f
                            )
                        val anticipateOvershootInterpolatorForScaleY: Animator =
                            ObjectAnimator.ofFloat(
                                this,
                                "ScaleY",
                                0.8f,
                                1.2f,
                                1f
                            )
                        anticipateOvershootInterpolatorForScaleX.interpolator =
                            AnticipateOvershootInterpolator()
                        anticipateOvershootInterpolatorForScaleY.interpolator =
                            AnticipateOvershootInterpolator()
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(checkedIcon, "alpha", 0f, 0f, 1f),
                            ObjectAnimator.ofFloat(checkedIcon, "ScaleX", 1f, 1f, 1f),
                            ObjectAnimator.ofFloat(checkedIcon, "ScaleY", 1f, 1f, 1f),
                            anticipateOvershootInterpolatorForScaleX,
                            anticipateOvershootInterpolatorForScaleY
                        )
                    } else {
                        // Unchecking shrinks and fades the filled icon to 0 and fades the outline
                        // in, while the button's own scale stays at 1.
                        animatorSet.duration = ANIMATION_DURATION
                        animatorSet.interpolator = DecelerateInterpolator()
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(checkedIcon, "alpha", 1f, 0f),
                            ObjectAnimator.ofFloat(checkedIcon, "ScaleX", 1f, 0f),
                            ObjectAnimator.ofFloat(checkedIcon, "ScaleY", 1f, 0f),
                            ObjectAnimator.ofFloat(uncheckedIcon, "alpha", 0f, 1f),
                            ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1f),
                            ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1f)
                        )
                    }
                    // start() runs before field is assigned, so any listener callback fired
                    // synchronously here still reads the previous checked value.
                    animatorSet.start()
                } else {
                    // This path also handles a toggle made while an animation is running: the
                    // animation is cancelled and the icons jump to the new state.
                    animatorSet.cancel()
                    updateIconState(value)
                }
            }
            field = value
        }

    /**
     * Boolean indicate enable animation.
     */
    var enableAnimation = true

    /**
     * animatorSet has no initializer, so it must be assigned here before anything reads it;
     * checked's initial false does not run the setter.
     */
    init {
        animatorSet = AnimatorSet()
        animatorSet.addListener(FavAnimatorListener(this))
        enableAnimation = true
        if (!isInEditMode) {
            // Each icon gets its theme colour from ColorManager, using the resource colour and the
            // matching ColorType name.
            checkedIcon.setTextColor(
                ColorManager.getInstance().getThemeColor(
                    AppContextHolder.context
                        .getColor(ColorRes.btn_item_fav_selected),
                    ColorType.primaryHeartBtnBgColor.name
                )
            )
            uncheckedIcon.setTextColor(
                ColorManager.getInstance().getThemeColor(
                    AppContextHolder.context
                        .getColor(ColorRes.btn_item_fav),
                    ColorType.secondHeartBtnBgColor.name
                )
            )
        }

        // Font size
        var fontSize: Float
        // Only android:textSize is requested, so index 0 refers to it. If the attribute is absent,
        // the icon's current text size is returned.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
        fontSize = a.getDimensionPixelSize(0, checkedIcon.textSize.toInt()).toFloat()
        a.recycle()

        // Both icons use the same pixel size, so the outline and filled glyphs overlap exactly.
        checkedIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        uncheckedIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

        // This applies the initial unchecked look directly, because the property initializer never
        // went through the setter.
        updateIconState(checked)
        setOnClickListener(FavButtonClickListener(this, 1))
    }

    /**
     * Update the alpha/scale value of the fill and border icon.
     *
     * @param checked Indicate if favorite or not
     */
    fun updateIconState(checked: Boolean) {
        val unchecked = uncheckedIcon
        val selected = checkedIcon

        // Both branches reset the filled icon's scale to 1, which undoes the 0 scale left behind
        // by the uncheck animation.
        if (checked) {
            unchecked.visibility = GONE
            selected.visibility = VISIBLE
            selected.scaleX = 1f
            selected.scaleY = 1f
            unchecked.alpha = 0f
            selected.alpha = 1f
        } else {
            selected.visibility = GONE
            unchecked.visibility = VISIBLE
            selected.scaleX = 1f
            selected.scaleY = 1f
            selected.alpha = 0f
            unchecked.alpha = 1f
        }
    }

    /**
     * Update the check state and disable the animation.
     *
     * @param isSelect check state
     */
    fun setCheckWithoutAnimation(isSelect: Boolean) {
        // The value goes through the setter's non-animated branch, which cancels any running set.
        // The caller's flag is put back afterwards.
        val enableAnimationBefore: Boolean = this.enableAnimation
        this.enableAnimation = false
        this.checked = isSelect
        this.enableAnimation = enableAnimationBefore
    }

    companion object {
        const val ANIMATION_DURATION = 600L
    }
}
