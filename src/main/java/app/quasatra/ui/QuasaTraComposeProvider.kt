package app.quasatra.ui

import android.content.Context
import androidx.compose.runtime.Composable
import c4.NavigationAction
import com.quasatra.app.androiduicore.QuasaTra
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.torlanix.utils.KeyboardUtil
import ko.NavigationHandlerImpl
import x3.NavigationHandlerHolder

/**
 * Renders QuasaTra content for model and routes its navigation requests. A null model renders
 * nothing.
 */
class QuasaTraComposeProvider {
    @Composable
    fun provideContent(context: Context, model: DCAppViewModel?) {
        model?.let {
            QuasaTra(it) { info: NavigationInfo? ->
                val uriString = info?.uri
                var uiModel: NavigationAction? = null
                val navigationHandler = NavigationHandlerHolder.navigationHandler
                if (navigationHandler != null) {
                    // Any handler held by NavigationHandlerHolder must be a NavigationHandlerImpl,
                    // or this cast throws ClassCastException.
                    uiModel = (navigationHandler as NavigationHandlerImpl).convertUrlToUiModel(info?.uri)
                }
                // Fall back to opening the raw uri when no handler resolves it.
                if (uiModel != null) {
                    uiModel.action(context)
                } else {
                    // This runs when no handler is installed or the handler returns null for the
                    // uri. uriString itself may be null here.
                    KeyboardUtil.openUrl(context, uriString, false)
                }
            }
        }
    }
}
