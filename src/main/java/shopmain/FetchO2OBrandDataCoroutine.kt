/*
 * Loads the shop's brand data, fetches its outer user point when a URL is given, passes both to
 * the brand view, shows it and finishes brand loading. Failures are reported only if asked, and
 * the default shop appears only when no brand data was stored.
 */
package shopmain

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.shopapp.ShopMainFragmentV2
import kotlin.coroutines.cancellation.CancellationException
import reporting.ErrorReporter

suspend fun ShopMainFragmentV2.fetchO2OBrandDataCoroutine(reportErrors: Boolean) {
    try {
        brandRepository.value.getBrandData(AppConfig.getShopId()).also { customizeBrandData = it }
        var outerPoint: OuterPoint? = null
        customizeBrandData?.OuterUserPoint?.Url
            ?.let { outerPointUrl ->
                this.outerPointUrl = outerPointUrl
                outerPoint = brandRepository.value.getOuterPoint(outerPointUrl)
            }
        customizeBrandView?.openOuterPoint(activity, customizeBrandData, outerPoint)
        customizeBrandView?.show()
        finishBrandLoading()
    } catch (t: Throwable) {
        // Cancellation is rethrown so it never triggers the fallback.
        if (t is CancellationException) throw t
        if (reportErrors) {
            ErrorReporter.report(t)
        }
        // Brand data is saved before the outer point fetch, so a failing fetch still shows the
        // brand.
        if (customizeBrandData != null) {
            customizeBrandView?.show()
            customizeBrandView?.openOuterPoint(activity, customizeBrandData, null)
            finishBrandLoading()
        } else {
            isFallbackShown = true
            showDefaultShop()
        }
    }
}
