package ui.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import list.ItemAdapter.ClickHandler;

/**
 * A {@link RecyclerView.ViewHolder} that holds the views of an item and its click handler
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    // Views of the item
    public ImageView thumbImage;
    public ImageView iconImage;
    public TextView titleText;
    public TextView priceText;
    public TextView subtitleText;
    public View divider;
    /**
     * The constructor does not set this, so it stays null until assigned; ItemActionListener calls
     * it on every click.
     */
    public ClickHandler clickHandler;

    public ItemViewHolder(final View itemView) {
        super(itemView);
    }
}
