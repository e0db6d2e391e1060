/*
 * Gathers the views of a detail screen into one object with a field per view. These include many
 * TextViews, an IconTextView, a ProgressBar, a LinearLayout, an included header and six Group
 * fields. The constructor only stores references the caller has already found, so nothing here
 * looks up or checks a view. getRoot exposes the ConstraintLayout root so the whole screen can be
 * attached at once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

import header.IncludedHeader;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each Group field (group and group3 through group7) lets one call change the visibility of
     * every view that Group references in the layout.
     */
    @NonNull
    public final Group group;

    /**
     * The header is held as its own IncludedHeader type rather than as a plain View.
     */
    @NonNull
    public final IncludedHeader includedHeader;

    @NonNull
    public final TextView price;

    @NonNull
    public final IconTextView srARROW;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView special;

    @NonNull
    public final TextView specialLabel;

    @NonNull
    public final Group group3;

    @NonNull
    public final TextView buyPrice;

    @NonNull
    public final Group group4;

    @NonNull
    public final TextView richText;

    @NonNull
    public final TextView stockText;

    /**
     * main is a LinearLayout separate from rootView; getRoot only ever returns rootView.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView brief;

    @NonNull
    public final Group group5;

    @NonNull
    public final TextView detail;

    @NonNull
    public final Group group6;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView detailTitle;

    @NonNull
    public final TextView htmlText;

    @NonNull
    public final TextView designer;

    @NonNull
    public final TextView textViewRefundable;

    @NonNull
    public final Group group7;

    @NonNull
    public final TextView storeStorePrice;

    @NonNull
    public final TextView storePrice;

    /**
     * Parameters follow the field order. Because many of them are TextViews, swapping two
     * arguments still compiles and silently binds the wrong view to a field, so callers must keep
     * this order exactly.
     */
    public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
        @NonNull IncludedHeader includedHeader,
        @NonNull TextView price, @NonNull IconTextView srARROW, @NonNull TextView name,
        @NonNull TextView special, @NonNull TextView specialLabel, @NonNull Group group3,
        @NonNull TextView buyPrice, @NonNull Group group4,
        @NonNull TextView richText, @NonNull TextView stockText,
        @NonNull LinearLayout main, @NonNull ProgressBar progressBar, @NonNull TextView brief,
        @NonNull Group group5, @NonNull TextView detail, @NonNull Group group6,
        @NonNull TextView hint, @NonNull TextView detailTitle, @NonNull TextView htmlText,
        @NonNull TextView designer, @NonNull TextView textViewRefundable,
        @NonNull Group group7,
        @NonNull TextView storeStorePrice, @NonNull TextView storePrice) {
        this.rootView = rootView;
        this.group = group;
        this.includedHeader = includedHeader;
        this.price = price;
        this.srARROW = srARROW;
        this.name = name;
        this.special = special;
        this.specialLabel = specialLabel;
        this.group3 = group3;
        this.buyPrice = buyPrice;
        this.group4 = group4;
        this.richText = richText;
        this.stockText = stockText;
        this.main = main;
        this.progressBar = progressBar;
        this.brief = brief;
        this.group5 = group5;
        this.detail = detail;
        this.group6 = group6;
        this.hint = hint;
        this.detailTitle = detailTitle;
        this.htmlText = htmlText;
        this.designer = designer;
        this.textViewRefundable = textViewRefundable;
        this.group7 = group7;
        this.storeStorePrice = storeStorePrice;
        this.storePrice = storePrice;
    }

    /**
     * Returns the ConstraintLayout root as a View, which satisfies the ViewBinding contract.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
