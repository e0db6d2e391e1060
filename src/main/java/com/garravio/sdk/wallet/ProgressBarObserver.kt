/*
 * Shows the progress bar for true, sets it GONE for false, and leaves it untouched for null.
 */
package com.garravio.sdk.wallet

import android.view.View
import android.widget.ProgressBar

class ProgressBarObserver(
    private val progressBar: ProgressBar
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value != null) {
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
