package cms.ui;

import android.content.Context;

import com.google.android.material.imageview.ShapeableImageView;

/** A banner picture whose corners may be rounded through its shape appearance. */
public class RoundedImageView extends ShapeableImageView {
    public RoundedImageView(Context context) {
        super(context);
    }
}
