/*
 * Wraps an already inflated store detail header and finds its picture, name, tag row, phone and
 * mobile views under the given root once, so the header's code reaches them through fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/** The store detail's header (layout o2o_store_detail_header): picture, name, tags, phone and mobile. */
public final class TimeSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView o2oStoreDetailHeaderPic;
    @NonNull
    public final TextView o2oStoreDetailHeaderTitle;
    /**
     * A LinearLayout container rather than a single text or image view, unlike the other header
     * parts.
     */
    @NonNull
    public final LinearLayout o2oDetailTag;
    @NonNull
    public final TextView o2oStoreDetailHeaderTel;
    @NonNull
    public final TextView o2oStoreDetailHeaderMobile;

    private TimeSectionBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        o2oStoreDetailHeaderPic = rootLayout.findViewById(R.id.o2o_store_detail_header_pic);
        o2oStoreDetailHeaderTitle = rootLayout.findViewById(R.id.o2o_store_detail_header_title);
        o2oDetailTag = rootLayout.findViewById(R.id.o2o_detail_tag);
        o2oStoreDetailHeaderTel = rootLayout.findViewById(R.id.o2o_store_detail_header_tel);
        o2oStoreDetailHeaderMobile = rootLayout.findViewById(R.id.o2o_store_detail_header_mobile);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Nothing is inflated here: rootView must be the header layout's top LinearLayout or the cast
     * throws ClassCastException, and its children are searched for only under it.
     */
    @NonNull
    public static TimeSectionBinding bind(@NonNull View rootView) {
        return new TimeSectionBinding((LinearLayout) rootView);
    }
}
