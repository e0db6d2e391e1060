package recommend

import android.content.Context
import app.api.JooiiRecommendProductsW2iCoroutine
import app.main.ui.PreferenceStore
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.jooii.W2iRequestBody
import common.CommonStrings
import prirato.repo.BaseRepo
import model.RecommendRequest
import recommendmodel.RecommendResult

/**
 * Jooii's recommendations for a search's keyword: the word-to-item model that the search result
 * page's placement names gives sale page codes, which become product cards. No keyword, or a
 * placement that is off, recommends nothing.
 */
class JooiiSearchRecommendRepo(context: Context) : BaseRepo(context), RecommendFeature.Repo {
    override suspend fun fetchRecommendProducts(shopCategoryId: String): RecommendResult? {
        val placement = getRecommendationConfig().data?.page?.searchResultPage?.placement?.recommendationA
        if (shopCategoryId.isBlank() || placement?.isEnable != true) return null
        val recommendKey = placement.recommendKey.orEmpty()
        val memberId = PreferenceStore().getLong("com.login.member.member.id").toInt()
        val answer = JooiiRecommendProductsW2iCoroutine(
            memberId, AppConfig.getShopId(), recommendKey, "app", W2iRequestBody(shopCategoryId),
        ).execute() as ApiResult<*>
        val codes = (answer.data as? List<*>).orEmpty().map { it.toString() }
        return genRecommendProductWrapper(
            RecommendRequest(placement.title.orEmpty(), codes, "W2i", recommendKey),
            getContext().getString(CommonStrings.fa_search), getSalePageCategoryLabel(), true, null,
        )
    }
}
