package com.torlanix.o2oshop.dotNet

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * The shops' map (the stores area's screen, not written yet): only the members the member
 * settings' info-window listener uses, the kind of shop list shown and the handler a tapped
 * marker goes to.
 */
class CustomMapFragment : Fragment() {
    var shopTypeEnum = ShopType.SHOP_TYPE_LIST
    val handler = Handler(Looper.getMainLooper())

    enum class ShopType {
        SHOP_TYPE_LIST,
        SHOP_TYPE_SINGLE
    }
}
