/*
 * Holder for the spec block on the product page: each bind clears its LinearLayout and inflates
 * one table row per property, filling the row's title and a text made of the property's values.
 */
package app.productviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.main.ui.LayoutIds;
import app.main.ui.ResourceIds;
import app.product.model.ProductSpecItem;

import com.torlanix.data.bffmodel.salepage.NotKeyProperty;

/**
 * 商品頁：規格內容區塊
 */
public final class ProductSpecViewHolder extends BaseViewHolder<ProductSpecItem> {

    public final LinearLayout container;

    public ProductSpecViewHolder(View view) {
        super(view);
        container = (LinearLayout) view;
    }

    @Override
    public final void bind(ProductSpecItem item) {

        // Holders are reused, so without this clear the rows of the previous item would stay above
        // the new ones.
        container.removeAllViews();

        StringBuilder contents = new StringBuilder();

        for (NotKeyProperty p : item.properties) {
            View child = LayoutInflater.from(itemView.getContext())
                    .inflate(LayoutIds.product_salepage_product_spec_tablerow, container, false);

            ((TextView) child.findViewById(ResourceIds.product_salepage_product_spec_title)).setText(p.title);
            // Values are joined with no separator, so the values "S" and "M" show as "SM".
            for (String content : p.values) {
                contents.append(content);
            }
            ((TextView) child.findViewById(ResourceIds.product_salepage_product_spec_content)).setText(contents.toString());
            // Emptying the shared builder keeps one property's values out of the next row's text.
            contents.delete(0, contents.length());

            container.addView(child);
        }
    }
}
