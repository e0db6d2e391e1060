/*
 * Holds a tree of views under a ConstraintLayout root. The tree includes texts, icon views,
 * images, a WebView, a ProgressBar, a CardView, nested ConstraintLayouts and a ConstraintLayout
 * Group. The class has no bind or inflate method. The constructor copies each argument into the
 * field of the same name, so callers must pass the views in exactly the parameter order. Views of
 * the same type, such as the many TextViews or the two ImageViews, can be swapped without a
 * compile error. getRoot returns the root as a plain View.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlanix.base.views.custom.IconTextView;

public final class ProductDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final IconTextView backIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final View dividerView;
    /**
     * The binding loads no page into webView and never touches progressBar. Any loading and any
     * progress display go through these two fields.
     */
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView nameText;
    /**
     * A ConstraintLayout Group has no content of its own. Setting its visibility or elevation
     * applies to every view it references, so hiding infoGroup hides those views together.
     */
    @NonNull
    public final Group infoGroup;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final IconTextView shareIcon;
    @NonNull
    public final TextView dateText;
    /**
     * ShapeableImageView comes from Material components and draws its content clipped to a shape
     * appearance, so corner shapes are set on this view itself.
     */
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final IconTextView favoriteIcon;
    @NonNull
    public final ImageView leftImageView;
    @NonNull
    public final ImageView rightImageView;

    public ProductDetailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull IconTextView backIcon,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView priceText,
            @NonNull LinearLayout detailsLayout,
            @NonNull View dividerView,
            @NonNull WebView webView,
            @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout headerLayout,
            @NonNull TextView nameText,
            @NonNull Group infoGroup,
            @NonNull View separatorView,
            @NonNull ConstraintLayout footerLayout,
            @NonNull TextView badgeText,
            @NonNull CardView cardView,
            @NonNull TextView descriptionText,
            @NonNull TextView noteText,
            @NonNull TextView statusText,
            @NonNull IconTextView shareIcon,
            @NonNull TextView dateText,
            @NonNull ShapeableImageView imageView,
            @NonNull View overlayView,
            @NonNull IconTextView favoriteIcon,
            @NonNull ImageView leftImageView,
            @NonNull ImageView rightImageView) {
        // The @NonNull marks are checked by tools, not at run time. A null argument is stored as
        // it is and only fails when the field is used.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailsLayout = detailsLayout;
        this.dividerView = dividerView;
        this.webView = webView;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.infoGroup = infoGroup;
        this.separatorView = separatorView;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.cardView = cardView;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.shareIcon = shareIcon;
        this.dateText = dateText;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.favoriteIcon = favoriteIcon;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
