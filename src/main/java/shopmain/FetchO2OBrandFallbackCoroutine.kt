/*
 * Fetches the outer point for brandKey and passes it, with the current brand data, to the brand
 * view, fetching nothing when the view is null. On failure it reports if asked and, when brand
 * data exists, shows the view with no outer point.
 */
package shopmain

import com.torlanix.shopapp.ShopMainFragmentV2
import reporting.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

suspend fun ShopMainFragmentV2.fetchO2OBrandFallbackCoroutine(
    brandKey: String,
    reportErrors: Boolean
) {
    try {
        customizeBrandView.let {
            if (it == null) return
            it.openOuterPoint(
                activity,
                customizeBrandData,
                brandRepository.value.getOuterPoint(brandKey)
            )
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        if (reportErrors) {
            ErrorReporter.report(t)
        }
        if (customizeBrandData != null) {
            customizeBrandView?.show()
            customizeBrandView?.openOuterPoint(activity, customizeBrandData, null)
        }
    }
}
