/*
 * Hosts a single child tab, RewardMyPointFragment, in a FrameLayout with a generated id. Each
 * refresh loads the activity detail and then the member's points off the main thread, keeps each
 * result only when its return code is API0001, and puts the activity title on the action bar. It
 * then hands both results, either of which may be null, to the child through ProductCardViewModel.
 * Any failure other than cancellation is reported and leaves the tab as it was.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.api.GetMemberRewardPointSuspend
import app.api.getActivityDetail
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.mypoint.RewardMyPointFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ErrorReporter
import returncode.ReturnCode
import ui.RefreshListener

/**
 * A reward point activity ([RewardPointTabFragmentArgs]): loads the activity and the member's points
 * and hands both to its tab, the member's point ladder.
 */
class RewardPointTabFragment : ActionBarFragment(), RefreshListener {

    /** A tab that shows the activity with the member's points. */
    interface ProductCardViewModel {
        fun bindRewardInfo(memberPoint: MemberRewardPointDatum?, rewardDetail: RewardPointDetailDatum?)
    }

    private val args by lazy { RewardPointTabFragmentArgs.fromBundle(arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check keeps a child already in this container from being replaced; commitNow adds
        // the child synchronously, so the lookup in refresh finds it.
        if (childFragmentManager.findFragmentById(view.id) == null) {
            childFragmentManager.beginTransaction().replace(view.id, RewardMyPointFragment()).commitNow()
        }
        refresh()
    }

    override fun refresh() {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                // The two loads run one after the other, not in parallel.
                val detail = withContext(Dispatchers.IO) { getActivityDetail(args.id, AppConfig.getShopId()) }
                val point = withContext(Dispatchers.IO) { GetMemberRewardPointSuspend(args.id) }
                val rewardDetail = detail.data.takeIf { ReturnCode.from(detail.returnCode) == ReturnCode.API0001 }
                rewardDetail?.title?.let { setActionBarTitle(it) }
                val memberPoint = point.datum.takeIf { ReturnCode.from(point.returnCode) == ReturnCode.API0001 }
                // as? gives null when the child isn't a ProductCardViewModel, and then nothing is
                // bound.
                val tab = childFragmentManager.findFragmentById(requireView().id) as? ProductCardViewModel
                tab?.bindRewardInfo(memberPoint, rewardDetail)
            }.onFailure {
                // Rethrowing cancellation lets the coroutine end when the view is destroyed;
                // without it, runCatching would catch the cancellation and report it as an error.
                if (it is CancellationException) throw it
                ErrorReporter.report(it)
            }
        }
    }
}
