package sidebarmodel

import ii.LayoutTemplateItem

/** The brands the shop recommends for the category [layerId]. */
data class SidebarContentLayer(val layerId: Int, val items: List<LayoutTemplateItem>)
