/*
 * ResourceProvider backed by the static fields of AppContextHolder: resources and context come
 * from its context, the two logo drawables come from its application, and the app name is a fixed
 * string.
 */
package app.main.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.resource.ResourceProvider;

public final class AppResourceProvider implements ResourceProvider {
    @Override
    public Resources getResources() {
        return AppContextHolder.context.getResources();
    }

    @Override
    public Drawable getLogoDrawable() {
        // This reads application rather than context, so it needs AppContextHolder.application to
        // be set; a null there throws NullPointerException.
        return AppContextHolder.application.getResources().getDrawable(DrawableRes.logo_nav);
    }

    @Override
    public Drawable getShopLogoDrawable() {
        return AppContextHolder.application.getResources().getDrawable(DrawableRes.shoplogo_brand);
    }

    @Override
    public Context getContext() {
        return AppContextHolder.context;
    }

    @Override
    public String getAppName() {
        return "Storefront";
    }
}
