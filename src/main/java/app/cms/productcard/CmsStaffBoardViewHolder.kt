/*
 * Binds a staff board grid section: it sets the background and padding from the board's space
 * info, then rebuilds the grid with one StaffBoardItemView per board item. Each cell takes an
 * equal share of its row's width, and the margins assume three columns. Tapping a cell logs an
 * analytics event with the item's name and opens that item's staff board route.
 */
package app.cms.productcard

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.e_2
import androidx.compose.runtime.internal.StabilityInferred
import androidx.gridlayout.widget.GridLayout
import advertising.Analytics
import app.cms.CmsAdapter
import app.main.ui.AppStrings
import boarditem.StaffBoardViewType
import cmsitem.CmsStaffBoardCardData
import com.torlanix.staffboard.StaffBoardItemView
import com.torlanix.utils.KeyboardUtil
import common.CommonStrings

@StabilityInferred(parameters = 0)
class CmsStaffBoardViewHolder(
    itemView: View,
    cmsClickListener: CmsAdapter.CmsStaffBoardItemClickListener,
) : CmsBaseViewHolder(itemView) {
    private val itemClickListener = cmsClickListener

    override fun bind(item: Any) {
        val cardData = item as CmsStaffBoardCardData
        val cardDetail = cardData.staffBoard
        val cmsSpaceInfo = cardDetail.cmsSpaceInfo
        // When the title is turned on, the default top padding stays even under custom spacing.
        val isTurnOn = cardDetail.title.isTurnOn()

        cmsSpaceInfo?.let {
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var leftPadding = 0
            var topPadding = e_2.a(itemView, 8.0f)
            var rightPadding = 0
            // Bottom padding is 0 for this section whatever the spacing setting.
            val bottomPadding = 0

            if (it.spacingSetting.equals("custom", true)) {
                val screenHeightDp = itemView.resources.displayMetrics.heightPixels
                val screenWidthDp = itemView.resources.displayMetrics.widthPixels
                it.paddingTop?.let { padding -> topPadding = if (!isTurnOn) padding.toInt() * screenHeightDp / 100 else topPadding }
                // Custom side padding is a percent of screen width minus 10 pixels. For example,
                // paddingLeft 5 on a 1080-pixel screen gives 54 - 10 = 44.
                it.paddingLeft?.let { padding -> leftPadding = padding.toInt() * screenWidthDp / 100 - 10 }
                it.paddingRight?.let { padding -> rightPadding = padding.toInt() * screenWidthDp / 100 - 10 }
            }
            itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }

        (itemView as? GridLayout)?.removeAllViews()

        // Children were removed just above, so rebinding a recycled holder does not add a second
        // set of cells. If itemView is not a GridLayout, cells are built but never added.
        cardDetail.staffBoardItemList.forEachIndexed { index, boardItem ->
            val staffBoardItemView = StaffBoardItemView(itemView.context)
            staffBoardItemView.setStaffBoardData(boardItem, StaffBoardViewType.S)
            staffBoardItemView.refreshView()
            // The lambda captures this iteration's boardItem, so each cell tracks and opens its
            // own item. The event label is the list title and the item name joined by an
            // underscore.
            staffBoardItemView.setOnClickListener {
                val analytics = Analytics.getInstance()
                val adapter = itemClickListener.adapter
                val eventName = adapter.context.getString(CommonStrings.fa_cms_board_a)
                val context = adapter.context
                val listTitle = context.getString(AppStrings.staff_board_list_title)
                analytics.trackEvent(eventName, boardItem.name, listTitle + "_" + boardItem.name, adapter.pageName, adapter.pageId, null)
                KeyboardUtil.staffBoardRoute(boardItem.name, boardItem.link).open(context)
            }
            (itemView as? GridLayout)?.addView(staffBoardItemView)

            // These params replace the ones addView assigned. Width 0 with column weight 1f makes
            // the cells share the row width equally.
            staffBoardItemView.layoutParams = GridLayout.LayoutParams().apply {
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT

                // Indices from 3 up are in the second row or later, so they get space from the row
                // above.
                if (index >= 3) {
                    topMargin = e_2.a(itemView, 8.0f)
                }

                // three columns: outer cells get a wider side margin
                when (index % 3) {
                    // The column comes from the index; for example, index 4 gives 4 % 3 = 1, a
                    // middle cell with 5 on both sides.
                    0 -> leftMargin = e_2.a(itemView, 10.0f)
                    1 -> { leftMargin = e_2.a(itemView, 5.0f); rightMargin = e_2.a(itemView, 5.0f) }
                    2 -> rightMargin = e_2.a(itemView, 10.0f)
                }
                setGravity(Gravity.CENTER)
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            }
        }
    }
}
