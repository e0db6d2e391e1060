/*
 * Handles a tap on a related item in the product second screen: it records a generic click event,
 * records a product click whose category depends on the item's type, then navigates to the item's
 * sale page.
 */
package product.view;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import app.productcard2.ProductCardEntity;

import productmodel.ItemType;

import productmodel.RelatedItem;

import mr.p_2;

import common.CommonStrings;

import advertising.Analytics;

import navigation.EcouponNavigator;

import recyclerbase.ItemClickListener;

public final class RelatedItemClickListener implements ItemClickListener<RelatedItem> {
    public final ProductSecondScreenFragment fragment;

    public RelatedItemClickListener(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int i, RelatedItem relatedItem) {
        // A fragment detached from its activity yields null here, and then nothing is tracked or
        // opened.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            p_2 lazyAnalytics = Analytics.instanceLazy;
            Analytics.Companion.getInstance().trackEvent(fragment.getContext().getString(CommonStrings.ga_category_product_page), fragment.getContext().getString(CommonStrings.ga_action_product_page_click_related));

            final ItemType itemType = relatedItem.type;
            final ProductCardEntity productCard = relatedItem.product;

            // Only Normal and SmartTag items send a product-click event; any other type skips it
            // but still navigates below. The last two string arguments identify the current page
            // by the fragment's own salePageId.
            if (itemType == ItemType.Normal) {
                Analytics.Companion.getInstance().trackProductClick(fragment.getString(CommonStrings.fa_category_hot_sale_ranking),
                        String.valueOf(productCard.salePageId),
                        productCard.title,
                        fragment.getString(CommonStrings.fa_sale_page),
                        String.valueOf(fragment.salePageId), null);
            } else if (itemType == ItemType.SmartTag) {
                // Same arguments as the Normal case except the first, which comes from the
                // smart-tag action string instead of the hot-sale ranking category.
                Analytics.Companion.getInstance().trackProductClick(fragment.getContext().getString(CommonStrings.ga_action_product_page_click_smart_tag_product),
                        String.valueOf(productCard.salePageId),
                        productCard.title,
                        fragment.getContext().getString(CommonStrings.fa_sale_page),
                        String.valueOf(fragment.salePageId), null);
            }

            // Uses the tapped card's salePageId, not the fragment's, and passes null as the second
            // argument.
            EcouponNavigator.create(productCard.salePageId).navigate(activity, null);
        }
    }
}
