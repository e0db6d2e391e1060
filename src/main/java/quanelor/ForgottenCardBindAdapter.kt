/*
 * Renders a list of ForgottenCardItem as selectable card rows. Selection lives on the items
 * themselves: each holder's BindCardCheckListener flips an item's isSelected and asks this adapter
 * to redraw that row, and onBindViewHolder then reads the flag to pick the radio icon and color.
 * Assigning a new list does not notify the adapter by itself, so whoever sets items must trigger
 * the refresh.
 */
package quanelor

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.cms.productcard.ProductCClickDispatcher
import common.ColorRes
import common.CommonStrings
import app.main.ui.IdRes2
import app.main.ui.LayoutIds
import app.util.ImageLoader
import app.util.LayoutInflaterProvider

internal class ForgottenCardBindAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Matched by code in BindCardCheckListener and changed in place, so the same list object is
     * both the data and the selection store.
     */
    var items: List<ForgottenCardItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val root: ConstraintLayout = CardItemBinding.bind(LayoutInflaterProvider.get(context).inflate(LayoutIds.forgotten_member_card_bind_item, parent, false)).root
        return ForgottenCardViewHolder(root).apply {
            // Created once per holder rather than per bind; it looks items up by code, so it needs
            // no position.
            onItemClick = BindCardCheckListener(this@ForgottenCardBindAdapter)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one view type exists, so every holder here was built by onCreateViewHolder.
        holder as ForgottenCardViewHolder

        val itemData = items[position]
        // The binding is rebuilt from itemView on each bind instead of being kept on the holder.
        val binding = CardItemBinding.bind(holder.itemView)

        // 根據選取狀態設定圖示與顏色
        if (itemData.isSelected) {
            binding.radioButton.text = binding.radioButton.context.getString(CommonStrings.icon_round_check_selected)
            binding.radioButton.setTextColor(binding.radioButton.context.getColor(ColorRes.dark_sky_blue))
        } else {
            binding.radioButton.text = binding.radioButton.context.getString(CommonStrings.icon_round_check_default)
            binding.radioButton.setTextColor(binding.radioButton.context.getColor(ColorRes.cms_color_black_40))
        }

        binding.titleText.text = itemData.title
        // The subtitle shows the same code that BindCardCheckListener uses to find the item.
        binding.subtitleText.text = itemData.code

        // Loads cardImageUrl into iconView with default_member_card as the fallback, passing the
        // binding and holder to DefaultCardImageCallback.
        ImageLoader.from(holder.context)
            .load(
                itemData.cardImageUrl,
                binding.iconView,
                IdRes2.default_member_card,
                DefaultCardImageCallback(binding, holder)
            )

        // Replaced on every bind so a recycled row always dispatches the item now at this
        // position.
        holder.itemView.setOnClickListener(
            ProductCClickDispatcher(
                holder,
                itemData,
                1
            )
        )

    }
}
