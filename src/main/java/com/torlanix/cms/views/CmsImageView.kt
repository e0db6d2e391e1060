package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.ImageLoader
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

/** One picture of a CMS grid or of a carousel's side; it keeps the material it shows. */
class CmsImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var material: CmsBannerMaterial? = null
        private set

    fun setMaterial(material: CmsBannerMaterial?, onClick: (CmsBannerMaterial?) -> Unit) {
        this.material = material
        contentDescription = material?.altText
        scaleType = ScaleType.CENTER_CROP
        ImageLoader.from(context).load(this, material?.imgUrl)
        setOnClickListener { onClick(material) }
    }
}
