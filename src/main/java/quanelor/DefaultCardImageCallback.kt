/*
 * Image-load callback for a card row that swaps in a default card drawable when loading fails.
 */
package quanelor

import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import app.binding.CardItemBinding
import appres.AppDrawables

internal class DefaultCardImageCallback(
    private val binding: CardItemBinding,
    private val viewHolder: ForgottenCardViewHolder
) : Callback {
    override fun onSuccess() {}

    /**
     * On error, the view holder's context loads the fallback image into this row's icon view.
     */
    override fun onError(e: Exception?) {
        binding.iconView.setImageDrawable(
            ContextCompat.getDrawable(
                viewHolder.context,
                AppDrawables.default_member_card
            )
        )
    }
}
