/*
 * Fetches the shop's loyalty points from the V2 API through RxHelper.schedule, maps the response,
 * and shows the points or an error on the view model's activity. The subscription joins the view
 * model's disposables.
 */
package pointexchange

import app.coupon.wiring.LoyaltyPointsMapping
import app.main.ui.MappedFunction
import app.rx.RxHelper
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import java.math.BigDecimal

/** The signed-in member's loyalty points for the point exchange screen of [viewModel]. */
class PointExchangeRepository(val viewModel: PointExchangeViewModel) {
    fun loadPoints() {
        // Errors also reach the coupon API's error handler first, and an empty result shows as
        // zero points.
        viewModel.disposables.add(
            RxHelper.schedule(TorlaNixApiClientV2.getApiService().getLoyaltyPoints(AppConfig.getShopId(), null))
                .doOnError(viewModel.repository.api.errorHandler)
                .map(MappedFunction(LoyaltyPointsMapping, 1))
                .single(BigDecimal.ZERO)
                .subscribe({ viewModel.activity.showPoints(it) }, { viewModel.activity.showError() })
        )
    }
}
