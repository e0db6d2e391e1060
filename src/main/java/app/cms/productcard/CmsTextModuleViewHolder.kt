/*
 * Binds a CMS text block: it works out padding from defaults or the section's custom percentages,
 * then renders the block's HTML content into a TextView with themed, clickable links. It also sets
 * horizontal alignment from the align string. Link taps go to a CouponDetailAction built with this
 * holder and the current module data.
 */
package app.cms.productcard

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.material.e_2
import androidx.compose.runtime.internal.StabilityInferred
import app.cms.CmsAdapter
import app.main.ui.ResourceIds
import cmsitem.CmsTextModuleData
import com.torlanix.base.utils.NyLinkMovementMethod
import html.HtmlParser
import theme.ColorManager

@StabilityInferred(parameters = 0)
class CmsTextModuleViewHolder(
    itemView: View,
    cmsClickListener: CmsAdapter.CmsTextModuleLinkClickListener,
) : CmsBaseViewHolder(itemView) {
    val textContent = itemView.findViewById<TextView>(ResourceIds.tv_cms_blog_text_content)
    val linkClickListener = cmsClickListener

    init {
        // Black is set once, when the holder is created, and bind never changes the text color.
        textContent.setTextColor(Color.BLACK)
    }

    override fun bind(item: Any) {
        val cmsTextModuleData = item as CmsTextModuleData
        val cmsSpaceInfo = cmsTextModuleData.spaceInfo
        val textModuleData = cmsTextModuleData.blogDetail
        val isTurnOn = cmsTextModuleData.turnOnState.isTurnOn()
        val screenHeightDp = itemView.resources.displayMetrics.heightPixels
        val screenWidthDp = itemView.resources.displayMetrics.widthPixels
        var bottomPadding = e_2.a(itemView, 8.0f)
        var topPadding = e_2.a(itemView, 8.0f)
        // The default side padding is 8 percent of screen width; for example, 1080 pixels gives
        // 86.
        var leftPadding = (screenWidthDp * 8) / 100
        var rightPadding = (screenWidthDp * 8) / 100

        cmsSpaceInfo?.let {
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            if (it.spacingSetting.equals("custom", true)) {
                // Under custom spacing, a zero or missing bottom or top percentage falls back to
                // the fixed default, and top also falls back when the title is turned on. For
                // example, paddingBottom 3 on a 2000-pixel screen gives 60.
                bottomPadding = it.paddingBottom?.takeIf { padding -> padding != 0 }?.let { padding ->
                    padding * screenHeightDp / 100
                } ?: e_2.a(itemView, 8.0f)

                topPadding = it.paddingTop?.takeIf { padding -> !isTurnOn && padding != 0 }?.let { padding ->
                    padding * screenHeightDp / 100
                } ?: e_2.a(itemView, 8.0f)

                // The sides behave differently: a missing value keeps the 8-percent default, while
                // an explicit 0 switches to the fixed e_2.a(itemView, 8.0f) value.
                leftPadding = it.paddingLeft?.let { padding -> if (padding != 0) padding * screenWidthDp / 100 else e_2.a(itemView, 8.0f) }
                    ?: leftPadding

                rightPadding = it.paddingRight?.let { padding -> if (padding != 0) padding * screenWidthDp / 100 else e_2.a(itemView, 8.0f) }
                    ?: rightPadding
            }
        }

        // This runs outside the let, so the defaults still apply when space info is null.
        itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        // This is set on every bind, so the link listener always holds the current item's data.
        NyLinkMovementMethod.linkifyHtml(textContent).setOnLinkClickListener(CouponDetailAction(this, cmsTextModuleData))

        val spanned = HtmlParser()
        // If parsing fails, the text is cleared rather than left showing a previous item's text.
        try {
            textContent.text = spanned.htmlToSpanned(textModuleData.content)
        } catch (exception: Exception) {
            textContent.text = ""
        }
        textContent.setLinkTextColor(ColorManager.getInstance().getThemeColor(Color.parseColor("#4A90E2")))

        // A missing or unknown alignment falls back to start.
        when (textModuleData.align) {
            "left" -> textContent.gravity = Gravity.START
            "center" -> textContent.gravity = Gravity.CENTER_HORIZONTAL
            "right" -> textContent.gravity = Gravity.END
            else -> textContent.gravity = Gravity.START
        }
    }
}
