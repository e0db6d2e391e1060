package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds three StoreTimeBinding sections and one TimeSectionBinding under a ScrollView root; the
 * three StoreTimeBinding arguments share a type, so constructor order alone decides which is
 * first, second and third.
 */
public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final StoreTimeBinding firstSection;
    @NonNull
    public final TimeSectionBinding timeSection;
    @NonNull
    public final StoreTimeBinding secondSection;
    @NonNull
    public final StoreTimeBinding thirdSection;

    public ScrollDetailBinding(
            @NonNull ScrollView scrollView,
            @NonNull TextView titleText,
            @NonNull StoreTimeBinding firstSection,
            @NonNull TimeSectionBinding timeSection,
            @NonNull StoreTimeBinding secondSection,
            @NonNull StoreTimeBinding thirdSection) {
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.firstSection = firstSection;
        this.timeSection = timeSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollView;
    }
}
