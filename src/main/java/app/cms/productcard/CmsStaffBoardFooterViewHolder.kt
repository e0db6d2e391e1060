/*
 * Binds the footer under a staff board section: it applies the board's background color and
 * padding, shows the footer text or a default string, and handles clicks with
 * CmsActionClickListener type 0. That listener reads footerClickListener from this holder to get
 * the adapter's context, and opens the staff board list with the board's brand data.
 */
package app.cms.productcard

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.compose.material.e_2
import androidx.compose.runtime.internal.StabilityInferred
import app.cms.CmsAdapter
import app.main.ui.AppStrings
import app.main.ui.ResourceIds
import cmsitem.CmsStaffBoardFooterData

@StabilityInferred(parameters = 0)
class CmsStaffBoardFooterViewHolder(
    itemView: View,
    cmsClickListener: CmsAdapter.CmsStaffBoardFooterClickListener,
) : CmsBaseViewHolder(itemView) {
    val footerClickListener = cmsClickListener
    val footerView = itemView.findViewById<TextView>(ResourceIds.cms_staff_board_footer)

    override fun bind(item: Any) {
        val footerData = item as CmsStaffBoardFooterData
        footerData.staffBoard.cmsSpaceInfo?.let {
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var leftPadding = 0
            // Top padding is always this fixed value. Custom spacing overrides only bottom, left
            // and right, each as a percent of screen height or width. For example, paddingBottom 2
            // on a 2000-pixel-tall screen gives 40.
            var topPadding = e_2.a(itemView, 15.0f)
            var rightPadding = 0
            var bottomPadding = e_2.a(itemView, 15.0f)

            if (it.spacingSetting.equals("custom", true)) {
                val screenHeightDp = itemView.resources.displayMetrics.heightPixels
                val screenWidthDp = itemView.resources.displayMetrics.widthPixels
                it.paddingBottom?.let { padding -> bottomPadding = padding.toInt() * screenHeightDp / 100 }
                it.paddingLeft?.let { padding -> leftPadding = padding.toInt() * screenWidthDp / 100 }
                it.paddingRight?.let { padding -> rightPadding = padding.toInt() * screenWidthDp / 100 }
            }

            itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }
        var footerText = footerData.staffBoard.footerText
        // Null, empty or whitespace-only footer text falls back to the default string.
        if (footerText.isNullOrBlank()) {
            footerText = itemView.context.getString(AppStrings.staffboard_module_footer_default)
        }
        footerView.text = footerText

        // The listener is recreated on each bind with the current footerData, so a recycled holder
        // never opens the previous item's brands.
        footerView.setOnClickListener(CmsActionClickListener(0, this, footerData))
    }
}
