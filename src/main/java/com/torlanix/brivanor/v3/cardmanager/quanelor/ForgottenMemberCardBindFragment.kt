/*
 * Lists the verified phone's forgotten cards and binds the chosen ones. It shares the flow's
 * activity-scoped view model with the earlier screens. It also takes the activity's card manager
 * view model, because binding needs the shop's operation settings. Those settings are loaded here
 * only when none are held yet. Card states go to the adapter through `ForgottenCardListUpdater`.
 * Bind results and errors are consumed once each and passed to their handlers.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.productcard.ForgottenCardBindClickListener
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModelFactory
import quanelor.BindCardResultHandler
import quanelor.BindResult
import quanelor.BindResultHandler
import quanelor.CardListItemDecoration
import quanelor.ForgottenCardBindAdapter
import quanelor.ForgottenCardListUpdater

/**
 * The verified phone's forgotten cards, all chosen at first; the button binds the chosen ones with
 * the shop's binding check (the card manager's operation settings).
 */
class ForgottenMemberCardBindFragment : ActionBarFragment() {

    /**
     * The button's listener is given this same adapter.
     */
    internal val adapter = ForgottenCardBindAdapter()
    val viewModel: ForgetMemberCardViewModel by lazy { ForgetMemberCardViewModel.of(this) }
    val forgottenViewModel get() = viewModel
    /**
     * Lazy, so `requireActivity()` runs only once the fragment is attached. It is scoped to the
     * activity, so every fragment there asking with this factory gets the same instance.
     */
    val cardManagerViewModel = lazy {
        ViewModelProvider(requireActivity(), MemberCardManagerViewModelFactory(requireContext()))[MemberCardManagerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 makes the list fill the space above the button.
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ForgottenMemberCardBindFragment.adapter
                addItemDecoration(CardListItemDecoration(context))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(Button(context).apply {
                setText(R.string.forget_member_card_bind_button)
                setOnClickListener(ForgottenCardBindClickListener(adapter, this@ForgottenMemberCardBindFragment))
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.forget_member_card_title)
        // Null means the settings were never loaded or the last fetch failed. `reloadCardData`
        // then also reloads the cards and the default card.
        if (cardManagerViewModel.value.repo.operationSettings == null) {
            MemberCardManagerViewModel.reloadCardData(cardManagerViewModel.value)
        }
        val owner = viewLifecycleOwner
        // Card states are not cleared, so each non-null state, including one replayed on view
        // recreation, refreshes the list.
        viewModel.cardState.observe(owner) { it?.let(ForgottenCardListUpdater(this)) }
        viewModel.bindResult.observe(owner) {
            it ?: return@observe
            // Cleared before handling, so a recreated view does not show the same result again.
            viewModel.bindResult.value = null
            BindCardResultHandler(this)(it)
        }
        viewModel.errorMessage.observe(owner) {
            it ?: return@observe
            viewModel.errorMessage.value = null
            // The flow's error is passed on as a bind result with its message and `shouldGoBack`
            // flag.
            BindResultHandler(this)(BindResult.ShowErrorMessage(it.message, it.shouldGoBack))
        }
        viewModel.backEvent.observe(owner) { activity?.finish() }
    }
}
