package recommend

import android.content.Context
import recommendmodel.RecommendResult

/**
 * The sources of recommended products that this build can fetch, by the source type the shop's
 * recommendation settings name: Jooii's word-to-item model for a search's keyword.
 */
enum class RecommendFeature(val sourceType: String) {
    Jooii("Jooii");

    /** Fetches the products recommended for a list. */
    fun interface Repo {
        suspend fun fetchRecommendProducts(shopCategoryId: String): RecommendResult?
    }

    companion object {
        fun fromSourceType(sourceType: String?): RecommendFeature? = entries.firstOrNull { it.sourceType == sourceType }

        fun isSupported(feature: RecommendFeature?): Boolean = feature != null

        fun createRepo(feature: RecommendFeature?, context: Context): Repo? = when (feature) {
            Jooii -> JooiiSearchRecommendRepo(context)
            null -> null
        }
    }
}
