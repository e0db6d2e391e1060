/*
 * Handles a tap on a brand row: when invoked as a no-argument function it first logs a click event
 * carrying the brand's id, name and a built share payload, then opens that brand's sale page.
 */
package app.lanrira

import android.content.Context
import com.torlanix.base.router.args.brands.BrandSalePageArg
import pagelink.ShareContent
import jp.ListItem
import lm.brandSalePageRoute
import common.CommonStrings
import advertising.Analytics
import zk.BrandOverviewItem

class BrandOverviewAction(
    private val context: Context,
    private val brandItem: ListItem
) : () -> Unit {
    override fun invoke() {
        // brandItem must be a BrandOverviewItem.BrandRow or the cast throws; after it, the later
        // brand reads need no further cast.
        Analytics.getInstance().trackClickEvent(
            context.getString(CommonStrings.fa_brand_overview_item),
            (brandItem as BrandOverviewItem.BrandRow).brand.id,
            brandItem.brand.name,
            context.getString(CommonStrings.fa_brand_overview),
            null,
            ShareContent.Brand(
                brandItem.brand.id,
                brandItem.brand.name
            ).build()
        )

        brandSalePageRoute(
            BrandSalePageArg(
                brandItem.brand.id, null, null
            )
        ).navigate(context, null)
    }
}
