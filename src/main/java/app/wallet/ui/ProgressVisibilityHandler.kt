/*
 * Shows the progress bar for true and hides it with GONE for false; null leaves visibility
 * unchanged.
 */
package app.wallet.ui

import android.view.View
import android.widget.ProgressBar

internal class ProgressVisibilityHandler(
    private val progressBar: ProgressBar,
) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?): Unit {
        if (loading != null) {
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
