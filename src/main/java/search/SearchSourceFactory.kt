/*
 * Turns each typed text into a one-shot publisher of suggested keywords. It runs the shop's
 * GraphQL suggest query, passes it through the result helpers and `SearchSuggestMapper`, and
 * delivers on the main thread.
 */
package search

import apiresult.mapErrors
import apiresult.mapToPythiaResult
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import com.torlanix.search.SearchPageViewModel

/** The keywords suggested for each text typed; none for an empty text or when they can't be had. */
class SearchSourceFactory(private val viewModel: SearchPageViewModel) : Function<String, Publisher<List<String?>>> {
    override fun apply(text: String): Publisher<List<String?>> {
        // An empty text skips the network and emits one empty list at once.
        if (text.isEmpty()) return Flowable.just(emptyList())
        // Any error from the query or the mapping becomes one empty list, so the publisher never
        // fails.
        return TorlaNixApiClient.query(Android_searchSuggestKeywordsQuery(AppConfig.getShopId(), text))
            .mapToPythiaResult()
            .mapErrors()
            .map(SearchSuggestMapper.instance)
            .onErrorReturnItem(emptyList())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
