/*
 * Opens the fragment's zoom URL as a web page when the zoom view is tapped, then records a zoom
 * click event.
 */
package product.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import mr.p_2;

import common.CommonStrings;

import advertising.Analytics;

public final class ZoomClickListener implements View.OnClickListener {
    public final ProductSecondScreenFragment fragment;
    /**
     * Captured when the listener is built, not read from the fragment at click time.
     */
    public final Activity activity;

    public ZoomClickListener(ProductSecondScreenFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String zoomUrl = fragment.zoomUrl;
        // Without a zoom URL or activity the method returns before tracking, so the event is sent
        // only when a page is opened.
        if (zoomUrl == null || activity == null) return;
        ProductSecondScreenFragment.openWebPage(fragment, zoomUrl, fragment.pageTitle);
        p_2 lazyAnalytics = Analytics.instanceLazy;
        Analytics.Companion.getInstance().trackEvent(fragment.getContext().getString(CommonStrings.ga_category_product_page), fragment.getContext().getString(CommonStrings.ga_action_product_page_click_zoom));
    }
}
