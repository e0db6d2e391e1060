/*
 * RecyclerView adapter that shows sale page entries, each with an image and a quantity label.
 * onCreateViewHolder inflates one layout into a SalePageViewHolder, and onBindViewHolder fills it
 * from the item in items at that position.
 */
package app.shoppingcart.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.SalePageList;

import app.resources.LayoutResourceIds;
import shoppingcart.ShoppingCartStrings;
import app.shoppingcart.viewholder.SalePageViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public final class SalePageListAdapter extends RecyclerView.Adapter {
    /**
     * This list is public and can be changed; after changing it, callers must notify the adapter
     * so that RecyclerView binds the rows again.
     */
    public List<SalePageList> items;

    public SalePageListAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalePageViewHolder viewHolder = (SalePageViewHolder) holder;
        SalePageList item = this.items.get(position);

        ImageLoader imageLoader = ImageLoader.from(viewHolder.itemView.getContext());
        // The picture URL is passed with "https:" put in front of it; by Java string
        // concatenation, a null picUrl becomes "https:null".
        imageLoader.load(viewHolder.imageView, "https:" + item.getPicUrl());

        // getQty must not be null, since toString is called on it; its text is formatted into the
        // quantity string resource.
        String qty = viewHolder.itemView.getContext().getString(ShoppingCartStrings.shoppingcart_salepage_qty, item.getQty().toString());
        viewHolder.qtyView.setText(qty);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SalePageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.shoppingcart_reachqty_head_item, parent, false));
    }
}
