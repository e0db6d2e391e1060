/*
 * Hosts the favourites list. onCreate builds a ProductCardViewModel around the fragment's
 * TraceListState, and onCreateView inflates the list binding and attaches mAdapter. onViewCreated
 * then starts a SalePageListFetchLauncher with the view lifecycle's scope and the fragment itself,
 * so that work ends when the view is destroyed.
 */
package com.torlanix.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.trace.salepagelist.SalePageListFetchLauncher
import com.torlanix.base.views.appcompat.ActionBarFragment
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory

/** The member's favourites (the first trace tab): the sale pages of the member's collection, or the empty view. */
class TraceSalePageListFragment : ActionBarFragment() {
    /**
     * Created with the fragment and handed to the view model factory, so the view model and the
     * fragment share this one instance.
     */
    val state = TraceListState()
    val mAdapter = TraceSalePageAdapter()
    lateinit var binding: TraceSalePageListBinding
    var viewModel: ProductCardViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), state))
            .get(ProductCardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TraceSalePageListBinding.inflate(inflater, container)
        binding.list.adapter = mAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set when the launcher receives this
        // fragment.
        SalePageListFetchLauncher(viewLifecycleOwner.lifecycleScope, false, this).start()
    }
}
