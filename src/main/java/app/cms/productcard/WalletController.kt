package app.cms.productcard

import android.view.View
import app.cms.CmsAdapter

/** The search module (view type 17). */
class WalletController(itemView: View, val searchListener: CmsAdapter.SearchListener) : CmsModuleViewHolder(itemView)
