/*
 * Holder for a blank block on the product page: it keeps only the item view, and bind changes
 * nothing, so the block looks the same for every item.
 */
package app.productviewholder;

import android.view.View;

import app.base.BaseViewHolder;
import app.product.model.ProductEmptyItem;

/**
 * 商品頁：空白區塊
 */
public final class ProductEmptyViewHolder extends BaseViewHolder<ProductEmptyItem> {

    public ProductEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ProductEmptyItem item) {
    }
}
