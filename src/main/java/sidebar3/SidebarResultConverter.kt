package sidebar3

import app.sidebar.SidebarDataHolder

/** Keeps the loaded sidebar where the coupon screens read it, and hands it on. */
object SidebarResultConverter : (SidebarDataModel) -> SidebarDataModel {
    override fun invoke(data: SidebarDataModel): SidebarDataModel = data.also { SidebarDataHolder.data = it }
}
