/*
 * Starts SalePageListReloadFetcher in a new coroutine on the given scope, passing its refresh flag
 * and fragment through unchanged.
 */
package app.trace.salepagelist

import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SalePageListReloadLauncher(
    private val scope: CoroutineScope,
    private val refresh: Boolean,
    private val fragment: TraceSalePageListFragment
) {
    fun start() {
        scope.launch {
            SalePageListReloadFetcher(refresh, fragment).fetch()
        }
    }
}
