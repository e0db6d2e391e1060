package ui.recycler;

import android.view.View;

import model.ItemModel;

/**
 * A {@link android.view.View.OnClickListener} that passes a click on an item view
 * to the click handler of its {@link ItemViewHolder}.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final ItemViewHolder viewHolder;
    public final ItemModel item;

    /**
     * The item is fixed when the listener is made, but the holder's clickHandler is looked up
     * again on every click.
     */
    public ItemActionListener(final ItemViewHolder viewHolder, final ItemModel item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.clickHandler.onItemClick(item);
    }
}
