/*
 * Lays out loyalty info entries in a wrapping flow. Each entry is a clickable column with a bold
 * title above a row holding red left text, optional black right text and an icon glyph read from a
 * string resource. BrivaNorLoyaltyInfoLayout maps each LoyaltyInfoData to one LoyaltyInfoItem,
 * passing its fields straight through.
 */
package loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import brivanor.dashboard.LoyaltyInfoData
import common.ColorRes
import common.CommonStrings
import uikit.IconText
import uikit.sp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BrivaNorLoyaltyInfoLayout(
    modifier: Modifier = Modifier,
    infoList: List<LoyaltyInfoData>
) {
    // The per-row item limit is effectively unlimited, so rows wrap by width alone. With each item
    // at half width, two fit per row; for example, five entries give rows of 2, 2 and 1.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Integer.MAX_VALUE
    ) {
        infoList.forEach { info ->
            LoyaltyInfoItem(
                modifier = Modifier
                    .fillMaxWidth(0.5f),
                title = info.title,
                leftText = info.leftText,
                rightText = info.rightText,
                onClick = info.onClick
            )
        }
    }
}

@Composable
fun LoyaltyInfoItem(
    modifier: Modifier = Modifier,
    title: String,
    leftText: String,
    rightText: String? = null,
    onClick: () -> Unit
) {
    // The whole column is the click area, including the bottom spacer.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
    ) {
        Text(
            text = title,
            color = colorResource(ColorRes.cms_color_black),
            fontWeight = FontWeight.Bold,
            fontSize = 14.dp.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = leftText,
                color = colorResource(ColorRes.cms_color_regularRed),
                fontSize = 14.dp.sp
            )
            // When rightText is null, the 7dp spacer follows the left text directly.
            rightText?.let {
                Text(
                    text = it,
                    color = colorResource(ColorRes.cms_color_black),
                    fontSize = 14.dp.sp,
                )
            }
            Spacer(modifier = Modifier.width(7.dp))
            IconText(
                text = stringResource(CommonStrings.icon_common_right),
                color = colorResource(ColorRes.cms_color_black),
                fontSize = 10.dp.sp
            )
        }
        // The bottom spacing lives inside each item, giving 16dp between wrapped rows and also
        // after the last row.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
