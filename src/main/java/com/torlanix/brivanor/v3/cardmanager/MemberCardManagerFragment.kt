/*
 * Lists the member's cards from the activity's view model and forwards each row's actions to it.
 * The view model's LiveData drive everything else: the card list refreshes the adapter, error and
 * maintenance events open popups, and default-change and point-transfer outcomes bring a popup, a
 * toast or a failure notice. Card data is reloaded on first creation, or when the view model has
 * not yet reported loading.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.ui.AppStrings
import cardmanager.callbacks.AlertPopupLambda
import cardmanager.callbacks.MaintenancePopupLambda
import cardmanager.callbacks.PopupDismissCallback
import cardmanager.callbacks.SetDefaultSuccessLambda
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * The member's cards, the default one first; each other card can become the default, give its
 * points to the default card, or be unbound. The view model is the activity's.
 */
class MemberCardManagerFragment : ActionBarFragment() {

    /**
     * Held by the fragment, not the view, so it and its cards survive view recreation and are
     * attached to each new RecyclerView.
     */
    private val adapter = CardAdapter()

    /**
     * Each call asks the activity's store, which returns the existing instance; the factory only
     * matters on first creation. requireActivity throws once the fragment is detached.
     */
    fun viewModel(): MemberCardManagerViewModel =
        ViewModelProvider(requireActivity(), MemberCardManagerViewModelFactory(requireContext()))[MemberCardManagerViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MemberCardManagerFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(AppStrings.member_card_manager_title)
        val viewModel = viewModel()
        val owner = viewLifecycleOwner
        // Replaces the whole list and redraws every row.
        viewModel.cards.observe(owner) {
            adapter.cards = it
            adapter.notifyDataSetChanged()
        }
        viewModel.errorEvent().observe(owner) { AlertPopupLambda(this)(it) }
        viewModel.maintenanceEvent.observe(owner) { MaintenancePopupLambda(this)(it) }
        viewModel.setDefaultCardSuccessEvent.value.observe(owner) { SetDefaultSuccessLambda(this)(it) }
        viewModel.transferPointSuccessEvent.value.observe(owner) {
            Toast.makeText(requireContext(), R.string.member_card_manager_transfer_point_success, Toast.LENGTH_SHORT).show()
        }
        viewModel.transferPointFailedEvent.value.observe(owner) {
            // Each failure builds a new popup whose positive button gets a callback holding that
            // popup.
            val popup = NormalCustomPopup.newInstance(null, getString(R.string.member_card_manager_transfer_point_failed))
            popup.positiveListener = PopupDismissCallback(popup)
            popup.show(parentFragmentManager, "NormalCustomDialog")
        }
        // A restored fragment reloads only if cardLoading never got a value, so data already in
        // the surviving view model is reused.
        if (savedInstanceState == null || viewModel.cardLoading.value == null) MemberCardManagerViewModel.reloadCardData(viewModel)
    }

    /**
     * Inner so rows can call the fragment's getString and viewModel.
     */
    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var cards: List<MemberCardData> = emptyList()

        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each row holds a TextView at child 0 and a button bar at child 1, with set-default,
            // transfer and unbind in that order; onBindViewHolder reads them by these indices.
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // 16 dp in pixels; at density 3.0 that is 48 px.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(context))
                addView(LinearLayout(context).apply {
                    listOf(R.string.member_card_manager_set_default, R.string.member_card_manager_transfer_point, R.string.member_card_manager_unbind)
                        .forEach { text -> addView(Button(context).apply { setText(text) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
                })
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            val row = holder.itemView as LinearLayout
            // Card number and points, plus the default marker only on the default card.
            val text = getString(R.string.member_card_manager_card, card.cardNumber, card.points) +
                if (card.isDefault) getString(R.string.member_card_manager_default) else ""
            (row.getChildAt(0) as TextView).text = text
            val buttons = row.getChildAt(1) as LinearLayout
            // The default card gets no actions.
            buttons.visibility = if (card.isDefault) View.GONE else View.VISIBLE
            // Found on every bind by scanning the list; the transfer target is the first card
            // marked default.
            val defaultCard = cards.firstOrNull { it.isDefault }
            buttons.getChildAt(0).setOnClickListener { viewModel().setDefaultCard(card.cardNumber) }
            // Without a default card there is nowhere to transfer points, so that button is
            // hidden.
            buttons.getChildAt(1).visibility = if (defaultCard != null) View.VISIBLE else View.GONE
            // Listeners are set on every bind because holders are reused for other cards; with
            // cards A (default), B and C, B's transfer sends B's points to A.
            buttons.getChildAt(1).setOnClickListener { defaultCard?.let { viewModel().transferPoint(card.cardNumber, it.cardNumber) } }
            buttons.getChildAt(2).setOnClickListener { viewModel().unbindCard(card.cardNumber) }
        }
    }
}
