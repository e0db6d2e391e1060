package com.torlanix.promotion

import com.torlanix.data.model.promotion.Promotion
import sidebar2.item.CategoryItem

/** Marks the sidebar's categories that a running promotion covers. */
class PromotionHelper {
    private var promotions: List<Promotion> = emptyList()

    fun updatePromotions(list: List<Promotion>) {
        promotions = list
    }

    /** Badges the item with the title of the first promotion that covers its category. */
    fun bindCategoryItem(item: CategoryItem) {
        promotions.firstOrNull { item.category.id in it.categoryIds.orEmpty() }?.let { item.setBadge(it.title) }
    }
}
