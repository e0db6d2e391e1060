/*
 * Delivers a loaded SidebarDataModel to the listener section by section, using SidebarRepo's flags
 * so that a repeated emission changes nothing. An argument that isn't a SidebarDataModel throws
 * ClassCastException.
 */
package sidebar3



class SidebarDataLoadedLambda(private val repo: SidebarRepo, listener: SidebarRepo.SidebarListener) : ((Any) -> Unit) {
    private val listener: SidebarRepo.SidebarListener = listener
    // Each section is delivered to the listener only once; loadedCount counts the delivered sections.
    override fun invoke(data: Any) {
        val data = data as SidebarDataModel
            if (!repo.attributesLoaded) {
                repo.attributesLoaded = true
                // The count rises even when the section is null and nothing reaches the listener.
                repo.loadedCount++
                data.attributes?.run { listener.onAttributesLoaded(this) }
                // Categories are handled last, so on a fresh repo this is false. For example, a
                // first call with every flag false raises loadedCount by 6 but fires no onReady;
                // onReady fires here only if categoriesLoaded was already true.
                if (repo.categoriesLoaded) {
                    listener.onReady()
                }
            }
            if (!repo.promotionsLoaded) {
                repo.promotionsLoaded = true
                repo.loadedCount++
                data.promotions?.run { listener.onPromotionsLoaded(this) }
            }
            if (!repo.couponsLoaded) {
                repo.couponsLoaded = true
                repo.loadedCount++
                data.coupons?.run { listener.onCouponsLoaded(this) }
            }
            if (!repo.phpCouponsLoaded) {
                repo.phpCouponsLoaded = true
                repo.loadedCount++
                data.phpCoupons?.run { listener.onPhpCouponsLoaded(this) }
            }
            if (!repo.activitiesLoaded) {
                repo.activitiesLoaded = true
                repo.loadedCount++
                data.activities?.run { listener.onActivitiesLoaded(this) }
            }
            if (!repo.categoriesLoaded) {
                repo.categoriesLoaded = true
                repo.loadedCount++
                data.categories?.run { listener.onCategoriesLoaded(this) }
            }
    }
}
