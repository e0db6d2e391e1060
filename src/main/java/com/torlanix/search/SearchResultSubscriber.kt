package com.torlanix.search

import io.reactivex.subscribers.DisposableSubscriber

/**
 * Shows each text's suggested keywords. The stream ends when the user submits the search
 * (SearchQueryListener completes it), and then the keyword typed last is searched.
 */
class SearchResultSubscriber(private val viewModel: SearchPageViewModel) : DisposableSubscriber<List<String?>>() {
    override fun onNext(keywords: List<String?>) {
        viewModel.showSuggestions(keywords)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {
        viewModel.search(viewModel.currentKeyword)
    }
}
