package app.cms.productcard

import android.view.View
import com.torlanix.cms.views.CmsImageView
import x6.CmsBannerItem

/** A carousel with two still pictures below it (view type 1): its last two pictures are those. */
class CmsCarouselWithTwoImgViewHolder(itemView: View) : CmsCarouselBaseViewHolder(itemView) {
    lateinit var imageLeft: CmsImageView
    lateinit var imageRight: CmsImageView

    override fun bind(item: Any) {
        val materials = (item as CmsBannerItem).materials
        bindCarousel(materials.dropLast(2))
        val onClick = { material: com.torlanix.data.model.cms.model.data.CmsBannerMaterial? -> bannerClickListener.onBannerClick(material) }
        imageLeft.setMaterial(materials.getOrNull(materials.size - 2), onClick)
        imageRight.setMaterial(materials.getOrNull(materials.size - 1), onClick)
    }
}
