package row

import recommendmodel.RecommendResult

/** The search page's row of recommended products. */
data class RecommendRow(val result: RecommendResult)
