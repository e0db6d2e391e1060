package com.torlanix.base.config

import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

/** The shop's product recommendation settings as last saved (JSON); none saved: no recommendations. */
class ProductRecommendationConfigPrefs(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getConfig(): ProductRecommendationConfig =
        prefs.getString(KEY, null)?.let { Gson().fromJson(it, ProductRecommendationConfig::class.java) } ?: ProductRecommendationConfig()

    companion object {
        const val NAME = "com.torlanix.recommend"
        const val KEY = "com.torlanix.recommend.config"
    }
}
