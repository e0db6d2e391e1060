package app.cms.productcard

import android.view.View
import app.cms.CmsAdapter

/** The quick entry module (view type 16). */
class BlurCancelClickListener(itemView: View, val quickEntryListener: CmsAdapter.QuickEntryListener) : CmsModuleViewHolder(itemView)
