package sidebarmodel

/** The app's screens the multi-layer sidebar's sections open, each by its route. */
enum class SidebarContentTypes(val route: String) {
    FanpageApp("com.torlanix.fanpage.FanPageFragment"),
    FanpageWeb("com.torlanix.web.FanPageWebFragment"),
    RewardPoint("com.torlanix.reward.RewardPointListFragment"),
    PhysicalStore("com.torlanix.o2oshop.newlocation.O2OLocationListFragment"),
}
