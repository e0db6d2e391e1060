package storedetail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment

/** kind 0: the store detail's address; a tap opens the map app at it. */
class LocationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val fragment = target as O2OStoreDetailFragment
            val address = fragment.locationData?.address ?: return
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
        }
    }
}
