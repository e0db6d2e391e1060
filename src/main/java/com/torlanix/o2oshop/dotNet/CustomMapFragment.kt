package com.torlanix.o2oshop.dotNet

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * The shops' map (the stores area's screen, not written yet): only the members the member
 * settings' info-window listener uses, the kind of shop list shown and the handler a tapped
 * marker goes to, the store shown (or the stores listed) and the maps app's intent for a store.
 */
class CustomMapFragment : Fragment() {
    var shopTypeEnum = ShopType.SHOP_TYPE_LIST
    val handler = Handler(Looper.getMainLooper())
    var location: LocationListDataList? = null
    var locations: List<LocationListDataList> = emptyList()

    companion object {
        /** The maps app, searching for the store's address (its name where it has none). */
        @JvmStatic
        fun createIntent(location: LocationListDataList): Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(location.address ?: location.name.orEmpty())))
    }

    enum class ShopType {
        SHOP_TYPE_LIST,
        SHOP_TYPE_SINGLE
    }
}
