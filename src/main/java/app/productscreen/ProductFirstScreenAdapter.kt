/*
 * Extends the product base adapter in two ways. Holders made by its delegate receive the callbacks
 * and ViewModel owner stored on this adapter, and an Int payload moves the first screen's pager to
 * that page. The properties are copied only when a holder is created, so they should be set before
 * holders exist, since an already created holder keeps the old values.
 */
package app.productscreen

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.product.ProductBaseAdapter
import com.torlanix.product.ProductItem
import dk.ProductImagePager
import fk.FirstScreenHolder
import fk.SecondScreenHolder
import fk.ThirdScreenHolder
import app.base.BaseViewHolder

class ProductFirstScreenAdapter : ProductBaseAdapter() {

    var imageCallback: ProductImagePager.ImageCallback? = null
    var tabCallback: FirstScreenHolder.TabCallback? = null
    var sectionCallback: FirstScreenHolder.SectionCallback? = null
    var pageSelectedCallback: ((Int) -> Unit)? = null
    var viewModelOwner: ViewModelStoreOwner? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ProductItem> {
        // Creation is delegated, then the holder's type decides what it receives; other holder
        // types are returned untouched.
        val holder = delegate.onCreateViewHolder(parent, viewType)
        when (holder) {
            is FirstScreenHolder -> {
                holder.imageCallback = imageCallback
                holder.sectionCallback = sectionCallback
                holder.tabCallback = tabCallback
                holder.pageSelectedCallback = pageSelectedCallback
            }
            is SecondScreenHolder -> {
                holder.viewModelOwner = viewModelOwner
            }
            is ThirdScreenHolder -> {
                holder.viewModelOwner = viewModelOwner
            }
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ProductItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads this is a full bind; with payloads only the first one is inspected
        // here, and the base bind still runs afterwards with the whole list.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val payload = payloads[0]
            when (holder) {
                is FirstScreenHolder -> {
                    // An Int payload is the pager page to show
                    if (payload is Int) {
                        // For example, payload 2 shows page 2 and then calls the holder's page
                        // listener with 2, so its page handling runs for that page.
                        holder.binding.viewPager.setCurrentItem(payload)
                        holder.pageListener.onPageSelected(payload)
                    }
                }
            }
            super.onBindViewHolder(holder, position, payloads)
        }
    }

}
