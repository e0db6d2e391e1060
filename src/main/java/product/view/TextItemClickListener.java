/*
 * Opens a text item's URL as a web page titled with the fragment's page title.
 */
package product.view;

import android.text.TextUtils;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import productmodel.TextItem;

import recyclerbase.ItemClickListener;

public final class TextItemClickListener implements ItemClickListener<TextItem> {
    public final ProductSecondScreenFragment fragment;
    public TextItemClickListener(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int i, TextItem textItem) {
        String url = textItem.url;
        // Items without a URL, or taps while the fragment has no activity, are ignored.
        if (fragment.getActivity() == null
                || TextUtils.isEmpty(url))
            return;

        ProductSecondScreenFragment.openWebPage(fragment, url, fragment.pageTitle);
    }
}
