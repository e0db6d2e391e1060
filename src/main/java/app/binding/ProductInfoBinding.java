/*
 * Holds a LinearLayout root and the views below it. These include many TextViews, nested
 * LinearLayouts, a ConstraintLayout, a FrameLayout, a ViewPager, a nested binding object and
 * several custom product views. Construction is a single call that copies each argument into the
 * field of the same name, in parameter order, with no lookup or check. getRoot returns the root
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout;
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView;

public final class ProductInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final VirtualProductDescriptionView descriptionView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View dividerView;
    /**
     * includedBinding is a TwoTextBinding object rather than a view. The views it covers are
     * reached through that object, not through fields of this class.
     */
    @NonNull
    public final TwoTextBinding includedBinding;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final SalePageGroupView salePageGroup;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final LinearLayout actionsLayout;
    /**
     * The binding stores no state beyond view references. Anything favoriteButton shows is kept by
     * that view or by its callers, never by this class.
     */
    @NonNull
    public final FavoriteButton favoriteButton;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout mediaFrame;
    @NonNull
    public final TextView stockText;
    /**
     * imagePager is an androidx ViewPager, which shows nothing until an adapter is set on it. This
     * binding sets none, and the current page index lives in the pager, not here.
     */
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final ProductPriceView priceView;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final TextView shippingText;
    @NonNull
    public final TextView originText;
    @NonNull
    public final TextView warningText;
    /**
     * tagView and secondTagView are two separate instances of the same ProductTagView type. They
     * can be swapped in the long constructor call without any compiler error.
     */
    @NonNull
    public final ProductTagView tagView;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final ProductYoutubeLayout videoLayout;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final ProductTagView secondTagView;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView extraText;

    /**
     * The parameters follow the order in which the fields are declared. With this many TextView
     * and LinearLayout parameters, adding one means updating every call in step. Otherwise texts
     * land in the wrong field with no compile error.
     */
    public ProductInfoBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull VirtualProductDescriptionView descriptionView,
            @NonNull TextView titleText,
            @NonNull TextView priceLabel,
            @NonNull TextView subtitleText,
            @NonNull View dividerView,
            @NonNull TwoTextBinding includedBinding,
            @NonNull TextView captionText,
            @NonNull TextView footerText,
            @NonNull SalePageGroupView salePageGroup,
            @NonNull TextView brandText,
            @NonNull LinearLayout optionsLayout,
            @NonNull TextView sizeText,
            @NonNull LinearLayout buttonsLayout,
            @NonNull LinearLayout actionsLayout,
            @NonNull FavoriteButton favoriteButton,
            @NonNull TextView ratingText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout mediaFrame,
            @NonNull TextView stockText,
            @NonNull ViewPager imagePager,
            @NonNull ProductPriceView priceView,
            @NonNull LinearLayout tagsLayout,
            @NonNull TextView shippingText,
            @NonNull TextView originText,
            @NonNull TextView warningText,
            @NonNull ProductTagView tagView,
            @NonNull TextView reviewCountText,
            @NonNull ProductYoutubeLayout videoLayout,
            @NonNull TextView rankText,
            @NonNull ProductTagView secondTagView,
            @NonNull TextView noticeText,
            @NonNull TextView extraText) {
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
        this.titleText = titleText;
        this.priceLabel = priceLabel;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.includedBinding = includedBinding;
        this.captionText = captionText;
        this.footerText = footerText;
        this.salePageGroup = salePageGroup;
        this.brandText = brandText;
        this.optionsLayout = optionsLayout;
        this.sizeText = sizeText;
        this.buttonsLayout = buttonsLayout;
        this.actionsLayout = actionsLayout;
        this.favoriteButton = favoriteButton;
        this.ratingText = ratingText;
        this.contentLayout = contentLayout;
        this.mediaFrame = mediaFrame;
        this.stockText = stockText;
        this.imagePager = imagePager;
        this.priceView = priceView;
        this.tagsLayout = tagsLayout;
        this.shippingText = shippingText;
        this.originText = originText;
        this.warningText = warningText;
        this.tagView = tagView;
        this.reviewCountText = reviewCountText;
        this.videoLayout = videoLayout;
        this.rankText = rankText;
        this.secondTagView = secondTagView;
        this.noticeText = noticeText;
        this.extraText = extraText;
    }

    /**
     * getRoot returns rootLayout, the LinearLayout passed first to the constructor. It is the view
     * to add to a parent or set as content.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
