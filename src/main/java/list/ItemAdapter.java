package list;

import model.ItemModel;

/** A list of items (ui.recycler.ItemViewHolder rows); a tapped item goes to its {@link ClickHandler}. */
public final class ItemAdapter {
    /** Told of a tap on an item. */
    public interface ClickHandler {
        void onItemClick(ItemModel item);
    }
}
