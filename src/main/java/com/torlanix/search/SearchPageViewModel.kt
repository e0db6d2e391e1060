package com.torlanix.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.launch
import recommendmodel.RecommendResult
import row.RecommendRow
import search.AllowInstalmentInfo
import search.SearchRepository
import searchdata.SearchPreferences
import searchmodel.KeywordItem

/**
 * The search page: the keywords searched lately and the shop's hot keywords, the keywords
 * suggested for the text typed ([keywordProcessor], see SearchQueryListener), and the products
 * recommended below. [searchEvent] gives the keyword whose results open next.
 */
class SearchPageViewModel(
    application: Application,
    val repository: SearchRepository,
    private val history: SearchPreferences,
) : AndroidViewModel(application) {
    var keywordProcessor: PublishProcessor<String> = PublishProcessor.create()
    val compositeDisposable = CompositeDisposable()
    var currentKeyword = ""
    val displayItems = ArrayList<Any>()
    val itemsLiveData = MutableLiveData<ArrayList<Any>>()
    val recommendResult = MutableLiveData<RecommendResult>()
    val cardsReady = MutableLiveData<AllowInstalmentInfo>()
    val searchEvent = MutableLiveData<String?>()

    /** The lately searched and hot keywords, then the recommended products when the shop turns them on. */
    fun load() {
        displayItems.clear()
        displayItems.addAll(createHistoryItems())
        itemsLiveData.value = displayItems
        compositeDisposable.add(
            SearchRepository.queryHotKeywords(repository)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hot ->
                    displayItems.removeAll { it is KeywordItem && it.kind == KeywordItem.Kind.Hot }
                    val at = displayItems.count { it is KeywordItem && it.kind != KeywordItem.Kind.Hot }
                    displayItems.addAll(at, (hot as List<*>).map { KeywordItem(it as String, KeywordItem.Kind.Hot) })
                    itemsLiveData.value = displayItems
                },
        )
        val recommend = repository.searchPageRecommendProductARepo
        if (recommend.isEnabled) {
            viewModelScope.launch {
                val result = recommend.getRecommendProducts()
                repository.recommendList = result.products.map { searchmodel.RecommendItem(it) }
                repository.recommendLoaded = true
                repository.a(result.products)
                recommendResult.value = result
                if (result.products.isNotEmpty()) {
                    displayItems.add(RecommendRow(result))
                    itemsLiveData.value = displayItems
                }
                cardsReady.value = AllowInstalmentInfo()
            }
        }
    }

    fun createHistoryItems(): List<KeywordItem> = history.keywords.map { KeywordItem(it, KeywordItem.Kind.History) }

    /** Typing starts: the lately searched keywords make way for the suggestions. */
    fun onKeywordEntered() {
        displayItems.removeAll { it is KeywordItem && it.kind == KeywordItem.Kind.History }
        itemsLiveData.value = displayItems
    }

    /** The text is cleared: the suggestions go (the lately searched keywords come back above the rest). */
    fun onKeywordCleared() {
        displayItems.removeAll { it is KeywordItem && it.kind != KeywordItem.Kind.Hot }
    }

    /** The keywords suggested for the text typed, at the top; none for an empty text. */
    fun showSuggestions(keywords: List<String?>) {
        displayItems.removeAll { it is KeywordItem && it.kind == KeywordItem.Kind.Suggest }
        if (currentKeyword.isNotEmpty()) {
            displayItems.addAll(0, keywords.filterNotNull().map { KeywordItem(it, KeywordItem.Kind.Suggest) })
        }
        itemsLiveData.value = displayItems
    }

    /** Searches [keyword]: it joins the lately searched ones and its results open. A blank keyword searches nothing. */
    fun search(keyword: String) {
        if (keyword.isBlank()) return
        history.add(keyword)
        searchEvent.value = keyword
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }
}
