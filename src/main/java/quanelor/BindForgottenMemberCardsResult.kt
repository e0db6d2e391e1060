package quanelor

/**
 * The result of binding member cards from the forgotten card flow.
 *
 * @param successCount The number of cards that were bound.
 * @param failCount The number of cards that failed to bind.
 */
data class BindForgottenMemberCardsResult(
    val successCount: Int,
    val failCount: Int
)
