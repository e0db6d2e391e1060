/*
 * Maps a nullable loading flag onto a progress bar's visibility.
 */
package app.wallet.ui

import android.view.View
import android.widget.ProgressBar

internal class ProgressBarVisibilityHandler(private val progressBar: ProgressBar) :
    (Boolean?) -> Unit {

    override fun invoke(isLoading: Boolean?) {
        // Null leaves visibility unchanged; false uses GONE, so the bar frees its layout space.
        if (isLoading != null) progressBar.visibility =
            if (isLoading) View.VISIBLE
            else View.GONE
    }

}
