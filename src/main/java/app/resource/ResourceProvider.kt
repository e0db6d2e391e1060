package app.resource

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

/** The app's context, resources, logos and name for the parts that have no context of their own. */
interface ResourceProvider {
    fun getResources(): Resources

    fun getLogoDrawable(): Drawable

    fun getShopLogoDrawable(): Drawable

    fun getContext(): Context

    fun getAppName(): String
}
