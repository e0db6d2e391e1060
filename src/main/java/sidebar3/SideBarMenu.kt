/*
 * Shows the list sidebar's rows in a RecyclerView, binding each row's title and badge: headings
 * bold, child rows indented, dividers colored. A tap reads the row at the holder's current
 * position and reports its title to the navigator's tracking. It then asks the navigator to open
 * the row's screen with its position and bundle. Replacing or changing items needs the usual
 * adapter notify calls, which this class does not make.
 */
package sidebar3

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import common.CommonStrings
import sidebar2.item.ChildItem
import sidebar2.item.DividerItem
import sidebar2.item.SectionTitleItem
import sidebar2.item.SideBarItem

/** The list sidebar's rows; a click goes to the navigator with the row's screen. */
class SideBarMenu(private val navigator: SideBarNavigator) : RecyclerView.Adapter<SideBarMenu.SideBarMenuHolder>() {
    /**
     * The click listener reads this list, not the holder's copy, so a tap sees the rows as they
     * are now.
     */
    var items: MutableList<SideBarItem> = ArrayList()

    /** The positions whose rows are unfolded, in the order they were unfolded. */
    var expandedPositions: MutableList<Int> = ArrayList()

    /** Opens a row's screen, and tells the analytics of the click. */
    interface SideBarNavigator {
        fun sendTrackingEvent(category: String, action: String?, label: String?, value: String?)

        fun navigate(position: Int, navigateName: String?, bundle: Bundle?)
    }

    class SideBarMenuHolder(view: View, val items: List<SideBarItem>) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.sidebar_item_title)
        val badge: TextView = view.findViewById(R.id.sidebar_item_badge)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each row picks its own view type, but every type inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SideBarMenuHolder =
        SideBarMenuHolder(LayoutInflater.from(parent.context).inflate(R.layout.sidebar_item, parent, false), items).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is NO_POSITION while a row is being removed or not yet laid out,
                // and such a tap is ignored.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[position]
                val category = it.context.getString(CommonStrings.fa_side_bar_nav_menu)
                // The label is the text title, else the resource title when titleRes is nonzero,
                // else null. A DividerItem, which has neither, sends null.
                navigator.sendTrackingEvent(category, null, item.sideBarTitle ?: item.titleRes.takeIf { it != 0 }?.let(it.context::getString), null)
                navigator.navigate(position, item.navigateName, item.bundle)
            }
        }

    override fun onBindViewHolder(holder: SideBarMenuHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // Same title rule as the tracking label: text first, then the resource unless titleRes is
        // 0.
        val text = item.sideBarTitle ?: item.titleRes.takeIf { it != 0 }?.let(context::getString)
        holder.title.text = text
        // Rows without text, such as dividers and loading rows, hide the title so they take up no
        // text height.
        holder.title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        val section = item is SectionTitleItem
        // Both cases are set on every bind, because a recycled holder keeps the previous row's
        // style.
        holder.title.setTypeface(null, if (section) Typeface.BOLD else Typeface.NORMAL)
        holder.title.setTextColor(ContextCompat.getColor(context, if (section) R.color.sidebar_section_title else android.R.color.black))
        // The values are raw pixels: child rows start at 48 instead of 32.
        holder.title.setPaddingRelative(if (item is ChildItem) 48 else 32, 24, 32, 24)
        // 0 is a fully transparent color; it clears a divider color left by a recycled holder.
        holder.itemView.setBackgroundColor(if (item is DividerItem) ContextCompat.getColor(context, R.color.sidebar_divider) else 0)
        holder.badge.text = item.badge
        holder.badge.visibility = if (item.badge == null) View.GONE else View.VISIBLE
    }

    /**
     * Being in the companion, firstIndex outlives each adapter, so a new sidebar can start where
     * the last one was left.
     */
    companion object {
        /** The first visible row when the sidebar was last left. */
        var firstIndex = -1
    }
}
