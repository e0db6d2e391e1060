package shopui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.quasatra.ui.QuasaTraComposeProvider
import com.quasatra.app.androiduicore.presentation.DCAppViewModel

/** The shop home's Design Cloud page: the workspace's pages from [model]'s home page, links opened in the app. */
@Composable
fun DesignCloudContent(context: Context, model: DCAppViewModel) {
    MaterialTheme {
        QuasaTraComposeProvider().provideContent(context, model)
    }
}
