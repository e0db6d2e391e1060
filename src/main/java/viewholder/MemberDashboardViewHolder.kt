package viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.torlanix.R
import databinding.MemberDashboardBinding
import model.MemberZoneData

/**
 * A grid of shortcut tiles under a header: [buildItems] picks the tiles from the data and
 * [renderItems] draws them with [createItemView].
 */
abstract class MemberDashboardViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {
    /** One tile of the grid. */
    interface DashboardItem

    val binding = MemberDashboardBinding.bind(itemView)
    val context: Context = itemView.context

    abstract fun isPlaceholder(data: MemberZoneData): Boolean

    abstract fun buildItems(data: MemberZoneData): List<DashboardItem>

    abstract fun renderItems(items: List<DashboardItem>)

    override fun bindData(data: MemberZoneData) = renderItems(buildItems(data))

    fun setHeaderTitle(title: String, isShow: Boolean) {
        binding.headerTitle.text = title
        binding.headerTitle.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /** A tile: its icon glyph [iconCommon], its title ([title] or [titleResId]) and a badge dot. */
    fun createItemView(
        @StringRes titleResId: Int = 0,
        title: String? = null,
        @StringRes iconCommon: Int,
        showBadge: Boolean = false,
        onClick: () -> Unit,
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.member_dashboard_item, binding.gridLayout, false)
        view.findViewById<TextView>(R.id.dashboard_item_icon).setText(iconCommon)
        view.findViewById<TextView>(R.id.dashboard_item_title).text = title ?: context.getString(titleResId)
        view.findViewById<View>(R.id.dashboard_item_badge).visibility = if (showBadge) View.VISIBLE else View.GONE
        view.layoutParams = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f))
        view.setOnClickListener { onClick() }
        return view
    }
}
