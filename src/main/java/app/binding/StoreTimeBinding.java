/*
 * Binds one section of the store detail layout. The section has a LinearLayout root holding three
 * time texts, an ImageView, a gallery ViewStub, an open-time LinearLayout, a title text and a
 * WebView. bind looks up each child by ID beneath the given root in a fixed order and throws at
 * the first one absent. ScrollDetailBinding calls bind once per section, so each of those section
 * views must contain all eight children.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.main.ui.ResourceIds;

public final class StoreTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView normalTimeText;
    @NonNull
    public final TextView operationTimeText;
    @NonNull
    public final TextView weekendTimeText;
    @NonNull
    public final ImageView blurImageView;
    /**
     * ViewStub.inflate replaces the stub in its parent with the inflated layout and can run only
     * once. After that, galleryStub is no longer in the view tree, and the View returned by
     * inflate is the one to use.
     */
    @NonNull
    public final ViewStub galleryStub;
    @NonNull
    public final LinearLayout openTimeLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    /**
     * The constructor checks nothing; bind is the path that ensures every field was found.
     */
    public StoreTimeBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView normalTimeText,
            @NonNull TextView operationTimeText,
            @NonNull TextView weekendTimeText,
            @NonNull ImageView blurImageView,
            @NonNull ViewStub galleryStub,
            @NonNull LinearLayout openTimeLayout,
            @NonNull TextView titleText,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.normalTimeText = normalTimeText;
        this.operationTimeText = operationTimeText;
        this.weekendTimeText = weekendTimeText;
        this.blurImageView = blurImageView;
        this.galleryStub = galleryStub;
        this.openTimeLayout = openTimeLayout;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StoreTimeBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id, so the error message names the exact ID that failed. For
        // example, a section lacking only the weekend time view passes the first two checks and
        // throws at the third with that ID's resource name. The remaining five lookups never run.
        int id = ResourceIds.id_tv_o2o_shop_normal_time;
        TextView normalTimeText = ViewBindings.findChildViewById(rootView, id);
        if (normalTimeText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.id_tv_o2o_shop_operation_time;
        TextView operationTimeText = ViewBindings.findChildViewById(rootView, id);
        if (operationTimeText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.id_tv_o2o_shop_weekend_time;
        TextView weekendTimeText = ViewBindings.findChildViewById(rootView, id);
        if (weekendTimeText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.o2o_store_detail_section_blur_iv;
        ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
        if (blurImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.o2o_store_detail_section_gallery;
        ViewStub galleryStub = ViewBindings.findChildViewById(rootView, id);
        if (galleryStub == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.o2o_store_detail_section_open_time;
        LinearLayout openTimeLayout = ViewBindings.findChildViewById(rootView, id);
        if (openTimeLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.o2o_store_detail_section_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.o2o_store_detail_section_wv;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to LinearLayout only after all eight lookups succeed. A root of another
        // type that holds every child fails here with a ClassCastException.
        return new StoreTimeBinding((LinearLayout) rootView, normalTimeText, operationTimeText, weekendTimeText, blurImageView, galleryStub, openTimeLayout, titleText, webView);
    }
}
