/*
 * Lists the cart's lines in a RecyclerView under a message line. The request lives in a nested
 * ViewModel, so the request and its results outlive a recreated view. onViewCreated observes the
 * ViewModel's lines and error and then calls load. Each success replaces the adapter and shows the
 * line count in the message line; each failure shows the error text in that same line.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.views.appcompat.ActionBarFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsPageClickListener
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import shoppingcart.ShoppingCartApi

/**
 * The sale pages in the session's shopping cart, each with its quantity, to check before paying.
 * A click on the message loads the cart again.
 */
class ShoppingCartCheckSalePageFragment : ActionBarFragment() {
    val viewModel: CheckSalePageViewModel by viewModels()
    lateinit var mRecyclerView: RecyclerView
    private lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRecyclerView = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
        message = TextView(inflater.context).apply {
            setPadding(24, 16, 24, 16)
            // Clicks on the message go to a CmsPageClickListener given this fragment and the id 2.
            setOnClickListener(CmsPageClickListener(this@ShoppingCartCheckSalePageFragment, 2))
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(mRecyclerView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing replays the last value already held, so a recreated view shows the earlier
        // lines before the new load answers.
        viewModel.lines.observe(viewLifecycleOwner) { lines ->
            mRecyclerView.adapter = LineAdapter(lines)
            message.text = getString(R.string.check_sale_page_count, lines.size)
        }
        viewModel.error.observe(viewLifecycleOwner) { message.text = getString(R.string.check_sale_page_error, it) }
        // load runs on every view creation, including after a configuration change, so the cart is
        // fetched again each time.
        viewModel.load()
    }

    /** The cart's lines as "title × quantity". */
    class CheckSalePageViewModel : ViewModel() {
        val lines = MutableLiveData<List<String>>()
        val error = MutableLiveData<String>()
        private val disposables = CompositeDisposable()

        fun load() {
            // Each request is added to the CompositeDisposable, so onCleared cancels any request
            // still in flight.
            disposables.add(
                ShoppingCartApi.getShoppingCart2(AppConfig.getShopId(), "1.0", null, "", "", 0).subscribe({ text ->
                    val list = JSONObject(text).getJSONObject("Data").getJSONArray("LineList")
                    // Each line becomes "Title × Qty"; for example {"Title":"Tea","Qty":2} gives
                    // "Tea × 2". An empty LineList gives an empty list and a count of 0.
                    lines.value = (0 until list.length()).map { list.getJSONObject(it).let { line -> "${line.getString("Title")} × ${line.getInt("Qty")}" } }
                }, { error.value = it.message })
            )
        }

        /**
         * Disposes any pending request when the ViewModel is cleared.
         */
        override fun onCleared() = disposables.dispose()
    }

    /**
     * Every row is a bare padded TextView. onBindViewHolder casts itemView back to TextView, which
     * holds because onCreateViewHolder only ever creates those.
     */
    private class LineAdapter(private val lines: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = lines[position]
        }

        override fun getItemCount() = lines.size
    }
}
