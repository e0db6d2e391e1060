/*
 * Holds the views of a card row under a ConstraintLayout root: a title text, a subtitle text, an
 * icon image and an IconTextView used as a radio button. bind is the factory here. It finds each
 * child by ID under the given root and stops at the first one it cannot find. It then wraps the
 * found views together with the cast root. The constructor stores its arguments without checks, so
 * a binding built by hand holds whatever it was given.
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

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final IconTextView radioButton;

    public CardItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull ImageView iconView,
            @NonNull TextView subtitleText,
            @NonNull IconTextView radioButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // The checks run in a fixed order. The NullPointerException names the first ID that was
        // not found, as a resource name of the form package:id/entry, and the later IDs are never
        // looked up.
        int id = ResourceIds.card_code;
        // The view under ID card_code goes into titleText, while the one under card_title becomes
        // subtitleText further down.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.card_img;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.card_img_container;
        // The card_img_container CardView is a required child: bind throws when it is absent.
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.card_title;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = ResourceIds.radio_btn;
        IconTextView radioButton = ViewBindings.findChildViewById(rootView, id);
        if (radioButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast expects the layout root to be a ConstraintLayout. A root of another type that
        // still holds all five children ends in a ClassCastException.
        return new CardItemBinding((ConstraintLayout) rootView, titleText, iconView, subtitleText, radioButton);
    }
}
