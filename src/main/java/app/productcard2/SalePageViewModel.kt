/*
 * Holds the sale page's observable state. Event, loading, favourite button, shopping cart, SKU and
 * share channels are each built by their factory object on first access through lazy, while
 * productLiveData is created eagerly. Callers send events through postEvent and change the cart
 * quantity through updateCartQty, which edits the current product in place rather than setting a
 * new value.
 */
package app.productcard2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import extensions.notifyDataChanged
import livedata.MutableLiveData2
import java.math.BigDecimal

class SalePageViewModel(
    private val repository: SalePageRepository = SalePageRepository(),
) : ViewModel() {

    val eventLiveData: MutableLiveData2<SalePageEvent> by lazy(EventLiveDataFactory)

    val loadingLiveData: MutableLiveData2<Boolean> by lazy(LoadingLiveDataFactory)

    val favButtonLiveData: MutableLiveData2<FavButtonSetting> by lazy(FavButtonLiveDataFactory)
    val shoppingCartLiveData: MutableLiveData2<SendEcommerceEvent> by lazy(ShoppingCartLiveDataFactory)

    val skuLiveData: MutableLiveData2<ShowSkuEvent> by lazy(SkuLiveDataFactory)

    val productLiveData: MutableLiveData<ProductCardEntity> = MutableLiveData()

    val shareLiveData: MutableLiveData2<Any?> by lazy(ShareLiveDataFactory)

    /**
     * When productLiveData holds no product, the safe call skips the assignment, but
     * notifyDataChanged still runs.
     */
    fun updateCartQty(productCartQty: Int) {
        productLiveData.value?.productCartQtyWrapper = ProductCartQtyWrapper(productCartQty)
        productLiveData.notifyDataChanged()
    }

    /**
     * categoryName defaults to null, so callers such as FavButtonSettingMapper may leave it out.
     */
    data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        val categoryName: String? = null,
        val imageUrl: String?,
    )

    fun postEvent(event: SalePageEvent) {
        eventLiveData.postValue(event)
    }
}
