package com.torlanix.base.config

import android.content.Context
import app.api.ApiServiceLocator
import app.api.ProductRecommendationConfigCoroutine
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

/** The shop's recommendation settings as last fetched, kept in the app's preferences. */
class ProductRecommendationConfigPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.recommendation.config", Context.MODE_PRIVATE)
    private val adapter get() = ApiServiceLocator.getMoshi().adapter(ProductRecommendationConfig::class.java)

    /** The saved settings; none saved gives settings with nothing enabled. */
    fun getConfig(): ProductRecommendationConfig =
        prefs.getString(KEY, null)?.let { adapter.fromJson(it) } ?: ProductRecommendationConfig()

    /** Fetches the shop's settings named [configName] (FTS getRecommendationConfig) and keeps them. */
    suspend fun fetch(configName: String) {
        val answer = ProductRecommendationConfigCoroutine(AppConfig.getShopId(), configName).execute() as ApiResult<*>
        save(ProductRecommendationConfig(ApiServiceLocator.getMoshi().adapter(ProductRecommendationConfig.Data::class.java).fromJsonValue(answer.data)))
    }

    fun save(config: ProductRecommendationConfig) {
        prefs.edit().putString(KEY, adapter.toJson(config)).apply()
    }

    private companion object {
        const val KEY = "config"
    }
}
