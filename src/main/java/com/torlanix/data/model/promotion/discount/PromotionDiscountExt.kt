package com.torlanix.data.model.promotion.discount

/**
 * The promotions open to a member of [memberLevelIds]: with [levelOnly] only those given to one of
 * these levels, else all. A missing answer has none.
 */
fun PromotionDiscount?.extractPromotionList(levelOnly: Boolean, memberLevelIds: List<Int>): List<PromotionDiscount.Promotion> =
    this?.Data.orEmpty().filter { !levelOnly || it.memberLevelIds.any { id -> id in memberLevelIds } }
