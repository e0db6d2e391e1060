/*
 * Gives typed access to the views of a product card: price texts and a label, a product image, a
 * CardView, stock and click counts, a cart icon with a count, and several ConstraintLayouts. The
 * constructor stores each view as passed, so no lookup or check happens here. getRoot returns the
 * outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The Group changes the visibility of all the views it references together, so hiding it hides
     * each member at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView salePriceLabel;

    /**
     * main, extra and extra2 are separate ConstraintLayout fields from rootView; getRoot never
     * returns any of them.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView salePrice;

    @NonNull
    public final IconTextView icon;

    @NonNull
    public final TextView tagPrice;

    @NonNull
    public final ImageView productImg;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ImageView extraImage2;

    @NonNull
    public final TextView stockQty;

    @NonNull
    public final IconTextView merchantCartLogo;

    @NonNull
    public final TextView merchantCartNum;

    @NonNull
    public final ConstraintLayout extra;

    @NonNull
    public final TextView richText;

    @NonNull
    public final TextView clickNum;

    @NonNull
    public final ConstraintLayout extra2;

    /**
     * Several parameters share a type (TextView, ConstraintLayout, IconTextView, ImageView).
     * Argument order is the only thing that ties each view to its field, so a swap compiles
     * without warning.
     */
    public ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
        @NonNull TextView salePriceLabel,
        @NonNull ConstraintLayout main, @NonNull TextView salePrice,
        @NonNull IconTextView icon, @NonNull TextView tagPrice,
        @NonNull ImageView productImg, @NonNull CardView cardView2, @NonNull ImageView extraImage2,
        @NonNull TextView stockQty, @NonNull IconTextView merchantCartLogo,
        @NonNull TextView merchantCartNum, @NonNull ConstraintLayout extra,
        @NonNull TextView richText, @NonNull TextView clickNum,
        @NonNull ConstraintLayout extra2) {
        this.rootView = rootView;
        this.group = group;
        this.salePriceLabel = salePriceLabel;
        this.main = main;
        this.salePrice = salePrice;
        this.icon = icon;
        this.tagPrice = tagPrice;
        this.productImg = productImg;
        this.cardView2 = cardView2;
        this.extraImage2 = extraImage2;
        this.stockQty = stockQty;
        this.merchantCartLogo = merchantCartLogo;
        this.merchantCartNum = merchantCartNum;
        this.extra = extra;
        this.richText = richText;
        this.clickNum = clickNum;
        this.extra2 = extra2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
