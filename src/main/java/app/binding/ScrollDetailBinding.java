/*
 * Inflates the store detail layout under a ScrollView root and binds its address text and four
 * sections. The three StoreTimeBinding sections each run their own bind, which throws when any
 * required child of that section is absent. One inflate call therefore checks all of them. The
 * header section goes to TimeSectionBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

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

    /** Inflates layout o2o_store_detail: the header, the address and the hours, intro and note sections. */
    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the root take layout params from
        // parent. Adding the root to parent happens only under the explicit check below.
        View root = inflater.inflate(R.layout.o2o_store_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // The constructor order differs from the ID order. titleText takes the address view,
        // firstSection the business hours section and timeSection the header. The last two
        // arguments are the intro and note sections.
        return new ScrollDetailBinding(
                (ScrollView) root,
                root.findViewById(R.id.o2o_store_detail_addr),
                StoreTimeBinding.bind(root.findViewById(R.id.o2o_store_detail_bizhours_section)),
                TimeSectionBinding.bind(root.findViewById(R.id.o2o_store_detail_header)),
                StoreTimeBinding.bind(root.findViewById(R.id.o2o_store_detail_intro_section)),
                StoreTimeBinding.bind(root.findViewById(R.id.o2o_store_detail_note_section)));
    }
}
