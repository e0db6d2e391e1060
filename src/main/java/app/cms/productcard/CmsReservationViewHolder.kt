package app.cms.productcard

import android.view.View

/** The reservation module (view type 19). */
class CmsReservationViewHolder(itemView: View) : CmsModuleViewHolder(itemView)
