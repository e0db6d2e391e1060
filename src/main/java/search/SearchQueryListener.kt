/*
 * Drives keyword search from a SearchView. Text changes move the fragment between the idle
 * queryState 0 and its filtering state, push each keyword into the view model's keywordProcessor,
 * and build, when needed, a switchMap pipeline so only the latest keyword's results reach
 * SearchResultSubscriber. Submitting completes the processor, logs an analytics search event with
 * the query and may hide the keyboard.
 */
package search

import advertising.Analytics
import android.app.Application
import androidx.appcompat.widget.SearchView
import com.torlanix.search.SearchPageFragment
import com.torlanix.search.SearchResultSubscriber
import com.torlanix.utils.KeyboardUtil
import common.CommonStrings
import device.DeviceUtil
import io.reactivex.processors.PublishProcessor

class SearchQueryListener(
  val fragment: SearchPageFragment
) : SearchView.OnQueryTextListener {
  override fun onQueryTextSubmit(query: String?): Boolean {
    if (query != null) {
      val viewModel = fragment.viewModel

      viewModel.apply {
        // Completing the processor ends its subscriptions, so the next text change finds no
        // subscribers and builds a fresh pipeline.
        keywordProcessor.onComplete()

        Analytics.getInstance().sendEvent(
          getApplication<Application>().getString(CommonStrings.ga_data_category_search),
          getApplication<Application>().getString(CommonStrings.ga_data_action_search_search),
          query
        )
      }
    }

    if (DeviceUtil.shouldHideKeyboard()) {
      KeyboardUtil.hideKeyboard(fragment.activity)
    }

    // Returning false lets the SearchView carry out its default submit handling.
    return false
  }

  override fun onQueryTextChange(newText: String): Boolean {
    val viewModel = fragment.viewModel

    when {
      // Text cleared while filtering: history items are put at the front of the display list,
      // published, and the state resets to 0.
      newText.isEmpty() && fragment.queryState == fragment.filteringState -> {
        // SearchView text has changed to empty
        viewModel.onKeywordCleared()

        val latestKeywords = viewModel.createHistoryItems()
        viewModel.displayItems.addAll(0, latestKeywords)
        viewModel.itemsLiveData.value = viewModel.displayItems
        fragment.queryState = 0
      }
      newText.isNotEmpty() && fragment.queryState == 0 -> {
        // Start filtering once text is entered
        viewModel.onKeywordEntered()
        fragment.queryState = fragment.filteringState
      }
    }

    // Subscribe to keyword changes once
    with(viewModel) {
      // A processor with no subscribers, on first use or after a submit completed it, is replaced
      // before the keyword is sent.
      if (keywordProcessor.hasSubscribers().not()) {
        val processor = PublishProcessor.create<String>()
        keywordProcessor = processor
        // switchMap drops the previous keyword's source when a new keyword arrives.
        processor
          .switchMap(SearchSourceFactory(viewModel))
          .subscribeWith(SearchResultSubscriber(viewModel))
          .also { compositeDisposable.add(it) }
      }
      keywordProcessor.onNext(newText)
      currentKeyword = newText
    }

    // Returning true marks the change as handled.
    return true
  }
}
