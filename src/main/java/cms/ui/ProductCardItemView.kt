package cms.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R

/**
 * A CMS product card. It is tied to the screen's lifecycle while its row is on screen
 * ([observeLifecycle]) and freed from it when the row goes ([releaseLifecycle]).
 */
open class ProductCardItemView(context: Context) : FrameLayout(context), DefaultLifecycleObserver {

    /** The card's own root, which the holders tie to and free from the screen's lifecycle. */
    @JvmField
    val rootView: ProductCardItemView = this

    val productCardGrid: ProductCardGrid
    private var owner: LifecycleOwner? = null
    private var salePageId = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.cms_product_card, this, true)
        productCardGrid = findViewById(R.id.cms_product_card_grid)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setProductCardVisibility(visibility: Int) {
        productCardGrid.visibility = visibility
    }

    fun observeLifecycle(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        releaseLifecycle()
        this.salePageId = salePageId
        owner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun releaseLifecycle() {
        owner?.lifecycle?.removeObserver(this)
        owner = null
    }

    /** The sale page the card is tied to the lifecycle for, 0 while it is not. */
    fun boundSalePageId(): Int = if (owner != null) salePageId else 0
}
