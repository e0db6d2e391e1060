/*
 * Binds one credit-card row's data, its position and three callbacks into a composable lambda
 * object.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

class ComposeContentLambda(
    private val item: CreditCardManageItemData,
    private val index: Int,
    private val onClick: (CreditCardManageItemData) -> Unit,
    private val onLongClick: (CreditCardManageItemData) -> Unit,
    private val onDismiss: (CreditCardManageItemData) -> Unit,
) : (@Composable () -> Unit) {
    /**
     * Must be called inside composition; it renders CreditCardManageItemContent with exactly the
     * captured values.
     */
    @Composable
    override fun invoke() {
        CreditCardManageItemContent(
            item = item,
            index = index,
            onClick = onClick,
            onLongClick = onLongClick,
            onDismiss = onDismiss
        )
    }
}
