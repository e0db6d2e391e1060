package com.quasatra.app.androiduicore

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.AppContextProvider
import com.quasatra.app.androiduicore.presentation.context.ProvidesDCCommonCompositionLocals
import com.quasatra.app.androiduicore.presentation.infra.app.DCApp
import com.quasatra.app.androiduicore.presentation.navigation.DefaultNavigator
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.androiduicore.ui.commoncomponent.LoadingComponent
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider

/**
 * Created once at file level, so calls that omit providers reuse the same instances across
 * recompositions.
 */
private val elementUIProvider = ElementUIProvider()
private val scaffoldUIProvider = ScaffoldUIProvider()

/**
 * Design Cloud 的進入點。
 *
 * @param dCAppViewModel 用來 control Design Cloud 的 view model。
 *
 * @param elementContent design system 的 UI 樣式與基礎布局設定。
 * @param scaffoldContent 定義在 scaffold 上的 UI 設定。
 *
 * @param onExit close callback，接收空間化畫面的結束。
 */
@Composable
fun QuasaTra(
    dCAppViewModel: DCAppViewModel,
    elementContent: ElementUIProvider = elementUIProvider,
    scaffoldContent: ScaffoldUIProvider = scaffoldUIProvider,
    onExit: (NavigationInfo) -> Unit = { },
) {
    // Remembered so the back stack survives recomposition; the navigator below is rebuilt on each
    // recomposition but wraps the same controller.
    val navController = rememberNavController()
    val navigator = DefaultNavigator(
        navController = navController,
        onExit = onExit,
    )
    QuasaTra(
        dCAppViewModel = dCAppViewModel,
        elementUIContent = elementContent,
        scaffoldUIContent = scaffoldContent,
        navigator = navigator,
    )
}

/**
 * Design Cloud 的進入點。
 *
 * @param dCAppViewModel 用來 control Design Cloud 的 view model。
 *
 * @param elementUIContent design system 的 UI 樣式與基礎布局設定。
 * @param scaffoldUIContent 定義在 scaffold 上的 UI 設定。
 *
 * @param navigator 用來控制空間化的 routing。
 */
@Composable
fun QuasaTra(
    dCAppViewModel: DCAppViewModel,
    elementUIContent: ElementUIProvider,
    scaffoldUIContent: ScaffoldUIProvider,
    navigator: Navigator,
) {
    // Providers are installed outside the readiness check, so the loading component can read them
    // too.
    ProvidesDCCommonCompositionLocals(
        elementUIProvider = elementUIContent,
        scaffoldUIProvider = scaffoldUIContent,
    ) {
        // Starts as false, so the loading component shows until initState emits true; collection
        // pauses while the lifecycle is below STARTED.
        val quasaTraReady by dCAppViewModel.quasaTraApp.initState
            .collectAsStateWithLifecycle(initialValue = false)
        if (quasaTraReady) {
            // AppContextProvider and DCApp enter composition only once ready, so appMachine is not
            // read here before initialization.
            AppContextProvider(
                viewModel = dCAppViewModel,
            ) {
                DCApp(
                    appMachine = dCAppViewModel.quasaTraApp.appMachine,
                    navigator = navigator,
                )
            }
        } else {
            LoadingComponent(
                source = "DCApp init",
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
