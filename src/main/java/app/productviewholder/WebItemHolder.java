package app.productviewholder;

import android.view.View;

import app.base.BaseViewHolder;

import com.torlanix.product.ProductBaseAdapter;
import com.torlanix.product.ProductItem;

/** A second-screen row that reads the page's web content from its adapter. */
public abstract class WebItemHolder extends BaseViewHolder<ProductItem> {
    public ProductBaseAdapter adapter;

    public WebItemHolder(View itemView) {
        super(itemView);
    }
}
