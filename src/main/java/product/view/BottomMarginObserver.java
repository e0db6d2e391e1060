package product.view;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import display.DisplayUtils;

/**
 * Gives the fragment's content view a bottom margin of 68dp once the observed value is true.
 */
public final class BottomMarginObserver implements Observer {
    public final ProductSecondScreenFragment fragment;

    public BottomMarginObserver(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // A false value leaves the margin as it is, and a null value throws when it is unboxed.
        if ((Boolean) o) {
            ((RelativeLayout.LayoutParams) fragment.contentView.getLayoutParams()).bottomMargin =
                    DisplayUtils.dpToPx(68f, fragment.getResources().getDisplayMetrics());
            fragment.contentView.requestLayout();
        }
    }
}
