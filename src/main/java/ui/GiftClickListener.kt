/*
 * Opens the gift choice for one point level of the reward ladder.
 */
package ui

import android.view.View
import com.torlanix.R
import com.torlanix.reward.mypoint.RewardMyPointFragment
import com.torlanix.utils.KeyboardUtil

/** A gift cell of the ladder: opens the gifts at its [point]. */
class GiftClickListener(private val fragment: RewardMyPointFragment, private val point: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing happens until the fragment has loaded its reward detail.
        val detail = fragment.rewardDetail ?: return
        // Passes only the gifts at this cell's point, and 0 points while the member's points are
        // not loaded.
        KeyboardUtil.showGiftChoice(
            fragment.activity,
            fragment.memberPoint?.memberRewardPoint ?: 0,
            detail.rewardPointGiftLists.filter { it.point == point },
            fragment.getString(R.string.reward_gift_point, point),
            detail.id,
        )
    }
}
