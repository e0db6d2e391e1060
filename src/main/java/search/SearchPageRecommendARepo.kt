/*
 * Decides whether the search page's placement-A recommendations show, and fetches them, both from
 * the kept product recommendation config. The prefs are made lazily and the source type is read
 * once. `isEnabled` and `getRecommendProducts` share that value, so an instance does not see later
 * config changes.
 */
package search

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import delegate.PropertyDelegate
import recommend.RecommendFeature
import recommendmodel.RecommendResult

/** The search page's recommended products (placement A), when the shop's settings turn them on. */
class SearchPageRecommendARepo(val context: Context) {
    private val configPrefs by PropertyDelegate(lazy { ProductRecommendationConfigPrefs(context) })

    private val sourceType by lazy {
        RecommendFeature.fromSourceType(configPrefs.getConfig().data?.page?.searchPage?.placement?.recommendationA?.sourceType)
    }

    /**
     * False when the config has no data. Otherwise the shop's switch, the placement's switch and a
     * supported source type must all hold.
     */
    val isEnabled by lazy {
        configPrefs.getConfig().data?.let { config ->
            config.isEnable == true &&
                config.page?.searchPage?.placement?.recommendationA?.isEnable == true &&
                RecommendFeature.isSupported(sourceType)
        } ?: false
    }

    /**
     * When no repo exists for the source type, an empty result comes back. The keyword passed is
     * always empty.
     */
    suspend fun getRecommendProducts(): RecommendResult =
        RecommendFeature.createRepo(sourceType, context)?.fetchRecommendProducts("") ?: RecommendResult()
}
