package cardmanager.callbacks

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.brivanor.v3.cardmanager.MemberCardData

/** A member card's row; [onCardClick], where set, is told of a click on the card. */
class CardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onCardClick: ((MemberCardData) -> Unit)? = null

    val context: Context get() = itemView.context
}
