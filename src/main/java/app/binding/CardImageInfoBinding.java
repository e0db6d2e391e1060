/*
 * Turns an inflated card layout into a typed holder for its image, info text and radio icon. bind
 * looks up the children one at a time and builds the binding only when all of them are found.
 * Otherwise it reports the first missing ID by its resource name. getRoot returns the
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

public final class CardImageInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardImg;

    @NonNull
    public final TextView cardInfo;

    @NonNull
    public final IconTextView radioBtn;

    public CardImageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImg,
        @NonNull TextView cardInfo, @NonNull IconTextView radioBtn) {
        this.rootView = rootView;
        this.cardImg = cardImg;
        this.cardInfo = cardInfo;
        this.radioBtn = radioBtn;
    }

    // Binds an inflated layout; throws if a required child view is missing.
    @NonNull
    public static CardImageInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the ID that was not
        // found. For example, if card_img is present but card_img_container is not, the exception
        // names card_img_container.
        int id = ResourceIds.card_img;
        ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
        if (cardImg != null) {
            id = ResourceIds.card_img_container;
            // The container must be present for binding to succeed, but it is not kept in a field.
            CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardImgContainer != null) {
                id = ResourceIds.card_info;
                TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
                if (cardInfo != null) {
                    id = ResourceIds.radio_btn;
                    IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
                    if (radioBtn != null) {
                        // The cast assumes the root is a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        return new CardImageInfoBinding((ConstraintLayout) rootView, cardImg, cardInfo, radioBtn);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable package:type/name string for the
        // message, and it throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
