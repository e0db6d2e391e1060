package storestock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.storestock.StoreStock
import kotlinx.coroutines.Deferred

/** The result of a store stock query: the stores with their stock of the SKU and the shop's note on stock. */
class StoreStockQueryResultViewModel : ViewModel() {
    val shopContext = ShopContext()
    val description = MutableLiveData<String>()
    val stockList = MutableLiveData<List<StoreStock>>()
    val isLoading = MutableLiveData(true)

    /** Waits for all the requests; the first that failed is thrown. */
    suspend fun processesWithFail(processes: List<Deferred<Result<Any?>>>) {
        processes.map { it.await() }.forEach { it.getOrThrow() }
    }
}
