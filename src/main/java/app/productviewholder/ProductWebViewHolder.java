/*
 * Holder for the text-and-image block on the product page: the constructor sets up the WebView
 * once (JavaScript, image loading, zoom, cache, wide viewport, mixed content, then the shared
 * defaults), and bind only picks between that WebView and a blur image.
 */
package app.productviewholder;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import app.base.BaseViewHolder;
import app.common.FeatureFlags;
import app.main.ui.ResourceIds;
import app.main.ui.WebViewUtils;
import app.product.model.TextItem;
import app.view.ViewSetup;

import com.torlanix.product.productplus.viewholders.ProductWebView;

/**
 * 商品頁：圖文敘述區塊
 */
public final class ProductWebViewHolder extends BaseViewHolder<TextItem> {

    public final ProductWebView webView;

    public final ImageView blurImage;

    public ProductWebViewHolder(View view) {
        super(view);

        ViewSetup.apply(view);

        webView = itemView.findViewById(ResourceIds.viewholder_product_webview);
        blurImage = itemView.findViewById(ResourceIds.viewholder_product_blur_iv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        // A cached copy is used whenever one exists, even if it has expired, and the network only
        // when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The chrome client's empty onRequestFocus, together with setFocusable(false), keeps the
        // page from taking focus from the list around it.
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.setFocusable(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The shared defaults run last, so they win over any setting above that they also touch.
        WebViewUtils.configureDefault(webView);
    }

    @Override
    public final void bind(TextItem item) {

        // Visibility follows only the global flag, checked again on every bind; the item's content
        // is not read here.
        if (FeatureFlags.instance.isContentBlurred()) {
            blurImage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

    }
}
