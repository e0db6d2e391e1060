/*
 * Shows and toggles a sale page's favourite state on a product card. bind reads the state from the
 * favourites stored on this device. A tap launches a coroutine on the view's lifecycle scope that
 * calls the add or remove API. Only after a successful answer does it update the local favourites,
 * the icon, analytics and a toast. The setters just store details used by the analytics events, so
 * they need to run before a tap for those events to carry them.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import advertising.Analytics
import api.addFavoriteItem
import app.api.ApiServiceLocator
import app.main.ui.AppStrings
import com.torlanix.base.config.AppConfig
import common.CommonStrings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import preferences.ProductCardPreferences
import reporting.ErrorReporter

/**
 * A product card's heart: filled while the sale page is one of the member's favourites. A tap adds
 * it to the member's collection or takes it out, and keeps the favourites on this device in step.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IconTextView(context, attrs) {
    private var salePageId = 0
    private var from: String? = null
    private var viewType: String? = null
    private var title: String? = null
    private var price = 0.0
    private var imageUrl: String? = null
    private var categoryName: String? = null

    /**
     * Setting this swaps the icon text. The setter is private, so only bind and a successful
     * toggle change the state.
     */
    var isFavorite = false
        private set(value) {
            field = value
            setText(if (value) CommonStrings.icon_common_fav_active else CommonStrings.icon_common_fav)
        }

    init {
        // Goes through the setter so the empty heart is drawn from the start.
        isFavorite = false
        setOnClickListener { toggle() }
    }

    /** The screen the card is on, for analytics. */
    fun setFrom(from: String) {
        this.from = from
    }

    /** The list type the card is in, for analytics. */
    fun setViewType(viewType: String?) {
        this.viewType = viewType
    }

    fun setProductInfo(title: String, price: Double, imageUrl: String?, categoryName: String?) {
        this.title = title
        this.price = price
        this.imageUrl = imageUrl
        this.categoryName = categoryName
    }

    /** Shows [salePageId]'s state from the favourites kept on this device. */
    fun bind(salePageId: Int, animate: Boolean) {
        this.salePageId = salePageId
        isFavorite = salePageId.toString() in ProductCardPreferences(context).favoriteIds
    }

    private fun toggle() {
        // A view with no lifecycle owner in its tree ignores the tap.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        val id = salePageId.toString()
        // Captured before the launch, so the request's direction stays fixed even if the state
        // changes before the call returns.
        val adding = !isFavorite
        scope.launch {
            try {
                val ok = if (adding) {
                    addFavoriteItem(id, AppConfig.getShopId().toString()).first().returnCode == "API0001"
                } else {
                    ApiServiceLocator.removeFavoriteSalePage(salePageId, AppConfig.getShopId()).body()?.returnCode == "API0001"
                }
                // Any return code other than API0001 counts as a failure and lands in the catch,
                // leaving the icon and the local store unchanged.
                if (!ok) throw IllegalStateException("Favorite of $id not changed")
                val prefs = ProductCardPreferences(context)
                // The device's favourites keep one boolean entry per sale page id; unfavouriting
                // removes the entry.
                prefs.sharedPreferences.edit().apply { if (adding) putBoolean(id, true) else remove(id) }.apply()
                prefs.notifyChanged()
                isFavorite = adding
                if (adding) {
                    Analytics.getInstance().trackEvent("add_to_wishlist", id, title, from, viewType, imageUrl)
                } else {
                    Analytics.getInstance().trackRemoveFromWishlist(id, title, price, categoryName, imageUrl)
                }
                Toast.makeText(context, if (adding) com.torlanix.R.string.toast_favorite_add_success else AppStrings.toast_favorite_cancel, Toast.LENGTH_SHORT).show()
            } catch (e: Throwable) {
                // Cancellation, such as when the lifecycle ends, is rethrown so the coroutine
                // stops without an error report or toast.
                if (e is CancellationException) throw e
                ErrorReporter.report(e)
                Toast.makeText(context, AppStrings.data_error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
