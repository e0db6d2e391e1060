/*
 * Applies a MethodUnsupportedAction to the quick-checkout popup. When the action is hidden, it
 * restores textThird's default color and collapses the included header. Otherwise it greys
 * textThird's background and shows the header with the action's text at 14sp. It writes straight
 * into the popup's binding, so it works only while that binding exists.
 */
package miretec

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import theme.ColorManager
import display.DisplayUtils

class BannerVisibilityUpdater(
    private val popup: QuickCheckoutOrderInfoPopup
) : (MethodUnsupportedAction) -> Unit {
    override fun invoke(p1: MethodUnsupportedAction) {
        val binding = popup.binding
        val root = binding.includedHeader.root
        
        if (p1.hidden) {
            ColorManager.getInstance().applyDefaultColor(binding.textThird)
            root.visibility = View.GONE
        } else {
            val drawable = binding.textThird.background
            if (drawable is GradientDrawable) {
                // Only a GradientDrawable background is recolored; a background of any other
                // drawable type keeps its look.
                drawable.setColor(Color.parseColor("#D8D8D8"))
            }
            
            val text = p1.text
            // A blank text leaves the header's visibility untouched, so the header stays in
            // whatever state an earlier call left it.
            if (!text.isBlank()) {
                root.visibility = View.VISIBLE
                val textView = binding.includedHeader.textView
                textView.text = text
                textView.textSize = 14f
            }
        }
    }
}
