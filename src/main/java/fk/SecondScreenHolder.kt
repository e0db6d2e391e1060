package fk

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseViewHolder
import com.torlanix.product.ProductItem

/** A product page row whose content comes from a view model of [viewModelOwner]. */
abstract class SecondScreenHolder(view: View) : BaseViewHolder<ProductItem>(view) {
    var viewModelOwner: ViewModelStoreOwner? = null
}
