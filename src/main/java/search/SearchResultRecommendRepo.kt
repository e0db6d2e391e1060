/*
 * Decides whether the search result page shows recommendation A and fetches its products. The
 * prefs, the config, the source type and the enabled flag are each computed lazily once, so an
 * instance keeps the config it first read. getRecommendProducts uses that source type to pick a
 * repo.
 */
package search

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import delegate.PropertyDelegate
import recommend.RecommendFeature
import recommendmodel.RecommendResult

class SearchResultRecommendRepo(val context: Context) {
  private val configPrefs by PropertyDelegate(lazy { ProductRecommendationConfigPrefs(context) })
  private val recommendConfig by lazy {
    configPrefs.getConfig()
  }

  private val sourceType by lazy {
    RecommendFeature.fromSourceType(
      recommendConfig.data?.page?.searchResultPage?.placement?.recommendationA?.sourceType
    )
  }

  /**
   * Enabled only if the config exists, both flags are true and the source type is supported.
   */
  val isEnabled by lazy {
    recommendConfig.data?.let { config ->
      config.isEnable == true &&
      config.page?.searchResultPage?.placement?.recommendationA?.isEnable == true &&
      RecommendFeature.isSupported(sourceType)
    } ?: false
  }

  suspend fun getRecommendProducts(shopCategoryId: String): RecommendResult {
    // An unsupported source type or a null fetch result yields an empty RecommendResult.
    val repo = RecommendFeature.createRepo(sourceType, context) ?: return RecommendResult()
    return repo.fetchRecommendProducts(shopCategoryId) ?: RecommendResult()
  }
}
