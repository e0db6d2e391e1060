/*
 * Builds the loyalty block of the member dashboard, made of up to three tiles for loyalty points,
 * store credit and stamp points. Each tile is included only when its setting flag is on. bindData
 * turns the section data into LoyaltyInfoData entries with formatted counts and click actions,
 * drops the disabled ones, and hands the rest to a Compose layout. A missing value shows as a dash
 * instead of hiding its tile.
 */
package brivanor.dashboard

import android.view.View
import app.main.ui.AppStrings
import databinding.MemberLoyaltyInfoBinding
import java.math.BigDecimal
import format.NumberFormats
import loyalty.BrivaNorLoyaltyInfoLayout
import model.MemberZoneData
import navigation.MemberRoutes
import price.PriceFormatter
import route.RouteBuilder
import section.MemberLoyaltySectionData
import viewholder.MemberZoneViewHolder
import web.WebUrls
import com.torlanix.utils.KeyboardUtil

/**
 * Dashboard location for loyalty points info
 */
internal class MemberLoyaltyInfoViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {
    val binding = MemberLoyaltyInfoBinding.bind(itemView)
    val context = itemView.context

    override fun bindData(data: MemberZoneData) {
        // Other data types return before setContent, so the view keeps whatever it last showed.
        if (data !is MemberLoyaltySectionData) return

        // Each takeIf yields null when its flag is off; filterNotNull at the end removes those
        // entries and keeps the order points, store credit, stamp.
        val loyaltyInfoList = listOf<LoyaltyInfoData?>(
            data.takeIf { it.settings.IsShowLoyaltyPointInfo }?.let {
                val setting = it.settings
                val loyaltyPoint = it.loyaltyPoint

                LoyaltyInfoData(
                    title = context.getString(AppStrings.member_loyalty_point_my_point),
                    count = loyaltyPoint?.let { point -> NumberFormats.formatNumber(point) } ?: "-",
                    unit = if (setting.isShowPointsToDollars) {
                        val pointsToDollars = it.pointsToDollars
                        // A null or negative conversion value shows a slash, the currency symbol
                        // and a dash; zero still formats as an amount.
                        if (pointsToDollars != null && pointsToDollars >= BigDecimal.ZERO) {
                            "/" + PriceFormatter.format(pointsToDollars).apply { compact = true }
                        } else {
                            "/" + PriceFormatter.currencySymbol() + "-"
                        }
                    } else {
                        // With the conversion setting off, the points tile has no unit.
                        null
                    }
                ) {
                    MemberRoutes.loyaltyPoint().navigate(context, null)
                }
            },
            data.takeIf { it.isShowStoreCredit }?.let {
                val storeCredit = it.storeCredit
                LoyaltyInfoData(
                    title = context.getString(AppStrings.my_store_credit),
                    count = if (storeCredit == null) {
                        PriceFormatter.currencySymbol() + " -"
                    } else {
                        PriceFormatter.format(storeCredit).apply { compact = true }.toString()
                    },
                    unit = null
                ) {
                    KeyboardUtil.openUrl(
                        context,
                        WebUrls.storeCreditUrl(),
                        false
                    )
                }
            },
            data.takeIf { it.isShowStampPoint }?.let {
                val stampPoint = it.stampPoint
                LoyaltyInfoData(
                    title = context.getString(AppStrings.member_my_stamp_point),
                    count = if (stampPoint != null) {
                        context.getString(
                            AppStrings.member_stamp_point_unit,
                            NumberFormats.formatNumber(stampPoint)
                        )
                    } else {
                        context.getString(
                            AppStrings.member_stamp_point_unit,
                            "-"
                        )
                    },
                    unit = null
                ) {
                    RouteBuilder.build("com.torlanix.base.router.args.StampPointPageWebFragment").navigate(context, null)
                }
            }
        ).filterNotNull()
        // setContent replaces the composition on each bind, so the layout reflects the latest
        // list.
        binding.composeView.setContent {
            BrivaNorLoyaltyInfoLayout(
                infoList = loyaltyInfoList
            )
        }
    }
}
