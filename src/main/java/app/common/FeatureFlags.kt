package app.common

import androidx.lifecycle.MutableLiveData
import com.torlanix.product.BlurDismissListener

/** Whether the product page shown hides its content (a restricted product the member has not confirmed). */
class FeatureFlags {
    /** The product shown is restricted. */
    @JvmField
    var isRestrictedProduct = false

    fun isContentBlurred(): Boolean = isRestrictedProduct && BlurDismissListener.flag.value != true

    companion object {
        @JvmField
        val instance = FeatureFlags()
    }
}
