package storestock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import kotlinx.coroutines.launch

/**
 * The stores' stock of a SKU: the shop's note on stock, then each store with its quantity. Its arguments
 * (strings, as a route's query gives them): skuId, cityId (-99: the overseas stores) and districtId (an
 * area of the city, which then decides).
 */
class StoreStockQueryResultFragment : Fragment() {
    private val viewModel: StoreStockQueryResultViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.store_stock_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val description = view.findViewById<TextView>(R.id.store_stock_description)
        val list = view.findViewById<LinearLayout>(R.id.store_stock_list)
        val loading = view.findViewById<View>(R.id.store_stock_loading)
        viewModel.description.observe(viewLifecycleOwner) { description.text = it }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.stockList.observe(viewLifecycleOwner) { stores ->
            list.removeAllViews()
            stores.forEach { list.addView(TextView(view.context).apply { text = getString(R.string.store_stock_qty, it.storeName, it.qty) }) }
        }
        val args = requireArguments()
        viewLifecycleOwner.lifecycleScope.launch {
            fetchStoreStockResult(
                viewModel, true,
                skuId = args.getString(ARG_SKU_ID)!!.toLong(),
                cityId = args.getString(ARG_CITY_ID)?.toIntOrNull() ?: 0,
                districtId = args.getString(ARG_DISTRICT_ID)?.toIntOrNull(),
            )
        }
    }

    companion object {
        const val ARG_SKU_ID = "skuId"
        const val ARG_CITY_ID = "cityId"
        const val ARG_DISTRICT_ID = "districtId"
    }
}
