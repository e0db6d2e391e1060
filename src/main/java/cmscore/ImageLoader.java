package cmscore;

import android.content.Context;
import android.widget.ImageView;

/** Loads a CMS picture into an image view with the given scale type. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** {@code fitWidth} scales a MATRIX picture to the view's width, keeping its ratio. */
    public static void load(Context context, ImageView imageView, String url, ImageView.ScaleType scaleType, boolean fitWidth) {
        if (fitWidth && scaleType == ImageView.ScaleType.MATRIX) {
            imageView.setAdjustViewBounds(true);
        }
        imageView.setScaleType(fitWidth && scaleType == ImageView.ScaleType.MATRIX ? ImageView.ScaleType.FIT_CENTER : scaleType);
        app.util.ImageLoader.Companion.from(context).load(imageView, url);
    }
}
