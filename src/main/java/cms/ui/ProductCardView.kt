package cms.ui

import android.content.Context

/** The product card that CMS pages build for their product modules A, B and C. */
class ProductCardView(context: Context) : ProductCardItemView(context)
