package app.salepage.list

import recommenddata.RecommendData

/** Recommendation B of a category list: its result, and whether it is still loading. */
class RecommendProductBWrapper(var result: RecommendData = RecommendData(), var isLoading: Boolean = true)
