/*
 * Holds direct references to the views of an action card layout: a title, a second text, a Group,
 * and six icon-and-layout pairs. Nothing here looks views up. Whoever constructs it must already
 * have found every view, and the constructor only stores what it is given. getRoot hands back the
 * root so the card can be attached or shown as a whole.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Unlike most bindings in this package, the root is typed as a plain View, so code that uses
 * rootView gets no layout-specific methods without a cast.
 */
public final class CardActionBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final IconTextView iconFirst;

    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final IconTextView iconSecond;

    @NonNull
    public final ConstraintLayout layoutSecond;

    @NonNull
    public final IconTextView iconThird;

    @NonNull
    public final ConstraintLayout layoutThird;

    /**
     * A ConstraintLayout Group applies visibility changes to every view it references, so one call
     * on this field can show or hide several views together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final IconTextView iconFourth;

    @NonNull
    public final ConstraintLayout layoutFourth;

    @NonNull
    public final IconTextView iconFifth;

    @NonNull
    public final ConstraintLayout layoutFifth;

    @NonNull
    public final TextView title;

    @NonNull
    public final IconTextView iconSixth;

    @NonNull
    public final ConstraintLayout layoutSixth;

    @NonNull
    public final TextView second;

    public CardActionBinding(@NonNull View rootView, @NonNull IconTextView iconFirst,
        @NonNull ConstraintLayout layoutFirst, @NonNull IconTextView iconSecond,
        @NonNull ConstraintLayout layoutSecond, @NonNull IconTextView iconThird,
        @NonNull ConstraintLayout layoutThird, @NonNull Group group,
        @NonNull IconTextView iconFourth, @NonNull ConstraintLayout layoutFourth,
        @NonNull IconTextView iconFifth, @NonNull ConstraintLayout layoutFifth,
        @NonNull TextView title, @NonNull IconTextView iconSixth,
        @NonNull ConstraintLayout layoutSixth, @NonNull TextView second) {
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.layoutFirst = layoutFirst;
        this.iconSecond = iconSecond;
        this.layoutSecond = layoutSecond;
        this.iconThird = iconThird;
        this.layoutThird = layoutThird;
        this.group = group;
        this.iconFourth = iconFourth;
        this.layoutFourth = layoutFourth;
        this.iconFifth = iconFifth;
        this.layoutFifth = layoutFifth;
        this.title = title;
        this.iconSixth = iconSixth;
        this.layoutSixth = layoutSixth;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
