package model

import android.view.View

/** One point of the ladder: reached by the member or not, with a gift at it or not. */
class GiftItem(var point: Int) : RewardItem(1) {
    var isAchievable = false
    var hasGift = false
    var clickListener: View.OnClickListener? = null
}
