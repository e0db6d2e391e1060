package brand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

/**
 * The promotion banner of a category list and the toggle in its action bar that opens and closes
 * it; a touch elsewhere on the list closes it.
 */
class BrandViewHolder {
    var hasQuantityPromotion = false
    var hasPriceDiscount = false
    var promoteView: View? = null
    var touchContainer: View? = null
    var bottomView: View? = null
    var toggleButton: CompoundButton? = null
    var actionBarView: View? = null
    var toggleContainer: View? = null
    var toggleListener: CompoundButton.OnCheckedChangeListener? = null

    /** The action bar's view from [layout], with its toggle ([toggleId]); checked while the banner is closed. */
    fun inflateActionBar(context: Context, layout: Int, toggleId: Int): View {
        val view = LayoutInflater.from(context).inflate(layout, null)
        actionBarView = view
        val toggle = view.findViewById<CompoundButton>(toggleId)
        toggleContainer = toggle
        toggleButton = toggle
        toggleListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            promoteView?.visibility = if (checked) View.GONE else View.VISIBLE
        }
        toggle.setOnCheckedChangeListener(toggleListener)
        return view
    }

    /** Shows or hides the banner's toggle area and what lies beside it. */
    fun setBannerVisibility(visibility: Int) {
        toggleContainer?.visibility = visibility
    }

    /** Closes the banner. */
    fun close() {
        toggleButton?.isChecked = true
    }
}
