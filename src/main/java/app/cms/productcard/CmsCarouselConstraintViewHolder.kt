package app.cms.productcard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The carousel module drawn in its constraint layout (view type 5). */
class CmsCarouselConstraintViewHolder(itemView: View) : CmsCarouselBaseViewHolder(itemView) {
    lateinit var constraintLayout: ConstraintLayout
}
