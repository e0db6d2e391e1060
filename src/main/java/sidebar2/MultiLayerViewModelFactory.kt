/*
 * Builds the three sidebar view models, giving each only the dependencies it needs from the
 * factory's shared repo, coupon repository, preferences and list generator. Any other requested
 * class throws IllegalArgumentException.
 */
package sidebar2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import prefs.AppPreferences
import app.promotion.CouponRepository
import sidebar3.SidebarRepo

class MultiLayerViewModelFactory(
    private val repo: SidebarRepo,
    private val promotionSPHelper: CouponRepository,
    private val prefs: AppPreferences,
    private val multiLayerListGenerator: MultiLayerListGenerator
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also matches a requested supertype of a listed class, and the first
        // matching branch wins, so requesting ViewModel itself yields a SidebarViewModel.
        modelClass.isAssignableFrom(SidebarViewModel::class.java) ->
            SidebarViewModel(
                repo,
                promotionSPHelper,
                prefs
            ) as T
        modelClass.isAssignableFrom(MultiLayerNavigationViewModel::class.java) ->
            MultiLayerNavigationViewModel(repo, multiLayerListGenerator) as T
        modelClass.isAssignableFrom(MultiLayerContentViewModel::class.java) ->
            MultiLayerContentViewModel(repo) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
