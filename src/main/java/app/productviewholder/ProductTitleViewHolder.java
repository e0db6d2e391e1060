/*
 * Holder for a section title on the product page: it finds its TextView once, at creation, and
 * each bind writes the item's title into it.
 */
package app.productviewholder;

import android.view.View;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.main.ui.ResourceIds;
import app.product.model.SectionTitleItem;

/**
 * 商品頁：商品分類區塊
 */

public final class ProductTitleViewHolder extends BaseViewHolder<SectionTitleItem> {

    public ProductTitleViewHolder(View itemView) {
        super(itemView);

        // A final field may be assigned here even though it is declared below the constructor.
        titleView = itemView.findViewById(ResourceIds.viewholder_product_hotsale_section_title_textview);
    }

    public final TextView titleView;

    @Override
    public final void bind(SectionTitleItem item) {

        titleView.setText(item.title);
    }
}
