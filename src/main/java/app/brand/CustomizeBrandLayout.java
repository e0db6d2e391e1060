package app.brand;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

/**
 * The shop home's O2O brand view: the brand's name and, once they are known, the member's points at the brand.
 */
public final class CustomizeBrandLayout implements CustomizeBrandView {

    private final View view;
    private final TextView name;
    private final TextView outerPoint;

    public CustomizeBrandLayout(View view) {
        this.view = view;
        this.name = view.findViewById(R.id.shop_brand_name);
        this.outerPoint = view.findViewById(R.id.shop_brand_outer_point);
    }

    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // The view keeps nothing running; the home fetches the points again on resume.
    }

    /** Without points (or without a point title) the points row is hidden. */
    @Override
    public void openOuterPoint(final Activity activity, CustomizeBrandData data, OuterPoint point) {
        if (data == null) return;
        name.setText(data.getName());
        if (point != null && point.getPoint() != null && data.getOuterUserPoint() != null) {
            outerPoint.setText(activity.getString(R.string.shop_brand_outer_point, data.getOuterUserPoint().getTitle(), point.getPoint()));
            outerPoint.setVisibility(View.VISIBLE);
        } else {
            outerPoint.setVisibility(View.GONE);
        }
    }
}
