/*
 * Wraps an inflated card item layout in a typed holder for its image, info text and radio icon.
 * bind checks each required child in a fixed order and returns a binding only when every lookup
 * succeeds. On the first failure it throws with that view's resource name. getRoot returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.main.ui.ResourceIds;

public final class CardImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardImg;

    @NonNull
    public final TextView cardInfo;

    @NonNull
    public final IconTextView radioBtn;

    public CardImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImg,
        @NonNull TextView cardInfo, @NonNull IconTextView radioBtn) {
        this.rootView = rootView;
        this.cardImg = cardImg;
        this.cardInfo = cardInfo;
        this.radioBtn = radioBtn;
    }

    // Binds an inflated layout; throws if a required child view is missing.
    @NonNull
    public static CardImageItemBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so the failure message always refers to the
        // lookup that returned null. If card_info is absent, for instance, the message names
        // card_info even though the two earlier views were found.
        int id = ResourceIds.card_img;
        ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
        if (cardImg != null) {
            id = ResourceIds.card_img_container;
            // This container is checked for presence only and is not passed to the constructor.
            CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardImgContainer != null) {
                id = ResourceIds.card_info;
                TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
                if (cardInfo != null) {
                    id = ResourceIds.radio_btn;
                    IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
                    if (radioBtn != null) {
                        // The root is cast to ConstraintLayout; inflating a layout with a
                        // different root type makes this line throw ClassCastException.
                        return new CardImageItemBinding((ConstraintLayout) rootView, cardImg, cardInfo, radioBtn);
                    }
                }
            }
        }
        // The numeric ID is converted to its resource name so the exception says which view is
        // missing instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
