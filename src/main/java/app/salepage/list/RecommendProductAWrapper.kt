package app.salepage.list

import recommenddata.RecommendData

/** Recommendation A of a category list: its result, and whether it is still loading. */
class RecommendProductAWrapper(var result: RecommendData = RecommendData(), var isLoading: Boolean = true)
