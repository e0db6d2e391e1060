package items

/** The first promotion of the member's level; [hasMore] when there are others. */
class MemberZonePromotionItem(
    val title: String,
    val icon: String,
    val promotionId: Int,
    val name: String?,
    val isPromotionEngine: Boolean,
    val isStoreOnlyPromotion: Boolean,
    val hasMore: Boolean,
    val memberCardId: Int,
    val memberLevelIds: List<Int>,
)
