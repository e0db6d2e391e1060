package storedetail

import android.view.View
import android.view.ViewStub
import app.binding.LinearContainerBinding
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment

/** Once the intro's gallery stub is inflated, the store detail keeps the gallery container it gave. */
class StoreIntroInflateListener(private val fragment: O2OStoreDetailFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        fragment.galleryBinding = LinearContainerBinding.bind(inflated)
    }
}
