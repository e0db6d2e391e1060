package productdetail

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseViewHolder
import com.torlanix.product.ProductItem

/** A second-screen row whose content comes from a view model of [viewModelStoreOwner]. */
abstract class SecondScreenHolder(view: View) : BaseViewHolder<ProductItem>(view) {
    @JvmField
    var viewModelStoreOwner: ViewModelStoreOwner? = null
}
