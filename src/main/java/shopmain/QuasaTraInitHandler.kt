/*
 * Acts as the callback for QuasaTra init info on the shop main fragment's root view, hiding
 * shop_main_layout and showing the design cloud compose view. Content is set only when a view
 * model can be built from the home page path; otherwise it logs at debug level through
 * QuasaTraUnavailableLog.
 */
package shopmain

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.main.ui.ResourceIds
import com.quasatra.app.androiduicore.presentation.dcViewModels
import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.torlanix.shopapp.ShopMainFragmentV2
import kotlin.jvm.functions.Function1
import shopui.DesignCloudContent

/**
 * Replaces the classic shop main layout with the QuasaTra compose page when init info reports
 * it available.
 */
class QuasaTraInitHandler(
    val fragment: ShopMainFragmentV2,
    val quasaTraApp: QuasaTraApp
) : Function1<DCInitInfo?, Unit> {

    override fun invoke(info: DCInitInfo?) {
        // isAvailable is compared to true, so a null flag counts as unavailable.
        if (info != null && info.isAvailable == true) {
            fragment.run {
                rootView.run {
                    findViewById<View>(ResourceIds.shop_main_layout).visibility =
                        View.GONE
                    findViewById<ComposeView>(ResourceIds.compose_view_design_cloud_main_page).run {
                        visibility = View.VISIBLE
                        // A missing homePageMeta or homePagePath leaves appViewModel null: the
                        // classic layout stays hidden and the compose view visible, but no content
                        // is set.
                        val appViewModel = info.homePageMeta?.let {
                            it.homePagePath?.run {
                                // Passes the fragment's hash code as a string, so each fragment
                                // instance supplies its own value.
                                dcViewModels(
                                    this@QuasaTraInitHandler.quasaTraApp,
                                    this,
                                    fragment.hashCode().toString()
                                )
                            }
                        }
                        if (appViewModel != null) {
                            // requireContext throws if the fragment is detached; the context is
                            // read once and captured by the composable.
                            val designContext = requireContext()
                            // Disposes the composition when the view tree's lifecycle is
                            // destroyed.
                            setViewCompositionStrategy(
                                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                            )
                            setContent {
                                DesignCloudContent(designContext, appViewModel)
                            }
                        }
                    }
                }
            }
        } else {
            DCLogger.log(LogLevel.Debug, QuasaTraUnavailableLog)
        }
    }
}
