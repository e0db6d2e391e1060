/*
 * Row holder for the forgotten-card list that exposes its view's context and an optional click
 * handler.
 */
package quanelor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

internal class ForgottenCardViewHolder(
    itemView: ConstraintLayout
) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
    /**
     * Stays null until something assigns it, so calls must be null-safe.
     */
    var onItemClick: ((ForgottenCardItem) -> Unit)? = null

    companion object {
        const val TYPE = 0
    }
}
