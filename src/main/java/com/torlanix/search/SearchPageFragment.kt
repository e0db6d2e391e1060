package com.torlanix.search

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.nineyirouter.Router
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import productcard.ProductCardState
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import search.SearchPageRecommendARepo
import search.SearchQueryListener
import search.SearchRefreshLambda
import search.SearchRepository
import search.SearchResultRecommendRepo
import search.SearchResultsDiffLambda
import searchdata.SearchPreferences
import searchresult.ViewStateObservable

/**
 * The search page: a search box over the keywords searched lately, the shop's hot keywords and,
 * while typing, the keywords suggested; recommended products below. Submitting the text or
 * tapping a keyword opens its results (SearchResultFragment).
 */
class SearchPageFragment : ActionBarFragment() {
    private val cardState = ProductCardState()
    val viewModel: SearchPageViewModel by viewModels {
        val context = requireContext()
        val repository = SearchRepository(cardState, SearchPageRecommendARepo(context), SearchResultRecommendRepo(context), AppSettingPrefs(context))
        object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                SearchPageViewModel(context.applicationContext as Application, repository, SearchPreferences(context)) as T
        }
    }
    val cardViewModel: Lazy<ProductCardViewModel> = viewModels { ProductCardViewModelFactory(requireContext(), cardState) }
    val adapter = SearchAdapter { viewModel.search(it) }

    /** 0 while the box is empty; [filteringState] once text is typed. */
    var queryState = 0
    val filteringState = 1

    lateinit var searchView: SearchView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_page, container, false)
        searchView = view.findViewById(R.id.search_page_search_view)
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(SearchQueryListener(this))
        view.findViewById<RecyclerView>(R.id.search_page_list).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.search_page_title)
        viewModel.itemsLiveData.observe(viewLifecycleOwner, SearchResultsDiffLambda(this)::invoke)
        viewModel.cardsReady.observe(viewLifecycleOwner, ViewStateObservable(SearchRefreshLambda(this)))
        viewModel.searchEvent.observe(viewLifecycleOwner, ViewStateObservable { keyword -> keyword?.let(::openResults) })
        if (savedInstanceState == null) viewModel.load()
    }

    private fun openResults(keyword: String) {
        viewModel.searchEvent.value = null
        Router.build(SearchResultFragment::class.java.name)
            .withBundle { it.putParcelable("com.torlanix.search.result.ARG", SearchResultFragmentArgument(keyword)) }
            .navigate(activity)
    }
}
