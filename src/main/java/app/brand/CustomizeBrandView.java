/*
 * Screen contract for brand customization: show it, refresh it on resume, and open an outer point
 * of the brand data from an activity.
 */
package app.brand;

import android.app.Activity;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

public interface CustomizeBrandView {

    void show();
    void onResume();
    void openOuterPoint(final Activity activity, CustomizeBrandData data, OuterPoint outerPoint);
}
