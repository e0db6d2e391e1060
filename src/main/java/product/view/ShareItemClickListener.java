/*
 * Opens a product link from the second screen after passing its URL through ShareUrlBuilder.
 */
package product.view;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.product.model.ProductLink;

import link.FeatureFlags;

import link.ShareUrlBuilder;

import app.util.StringUtils;

import recyclerbase.ItemClickListener;

import com.torlanix.utils.KeyboardUtil;

public final class ShareItemClickListener implements ItemClickListener<ProductLink> {
    public final ProductSecondScreenFragment fragment;

    public ShareItemClickListener(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, ProductLink item) {
        String url = new ShareUrlBuilder(item.url).build();
        FragmentActivity activity = fragment.getActivity();
        // The URL opens only when the fragment has an activity, the built URL is non-empty and
        // FeatureFlags reports disabled; with the flag on, the tap does nothing.
        if (activity != null
                && !StringUtils.isNullOrEmpty(url)
                && !FeatureFlags.INSTANCE.isEnabled()) {
            String tag = ProductSecondScreenFragment.TAG;
            KeyboardUtil.openUrl(activity, url);
        }
    }
}
