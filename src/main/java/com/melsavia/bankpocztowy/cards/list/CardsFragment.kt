/*
 * Shows the user's cards as a tabbed pager, or an error, empty-list or loading panel, driven by a
 * view model shared with the host activity. Each resume asks the view model to load again, and the
 * observer swaps the visible panel for every state it emits. Cards go into a pager adapter created
 * once for the fragment, and the tabs are bound to the pager through a mediator that is rebuilt on
 * each load that shows them.
 */
package com.melsavia.bankpocztowy.cards.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TabbedCardsBinding as FragmentCardsBinding
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.envelobank.aplikacja.R

class CardsFragment : BaseFragmentKt(R.layout.fragment_cards) {
    private val binding by FragmentViewBindingProperty(FragmentCardsBinding::bind)
    /**
     * Lazy, so one adapter serves the whole fragment; it is attached to the pager in
     * setupOfferBanner.
     */
    private val pagerAdapter by lazy { CardGroupPagerAdapter(this) }
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments in the same activity
     * see the same state.
     */
    private val viewModel: CardsListViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_cards)
        setupOfferBanner()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onViewCreated refreshes the cards every time the screen
        // comes back into view.
        refreshData()
    }

    private fun refreshData() {
        viewModel.loadData()
    }

    /**
     * Observing with viewLifecycleOwner stops updates once the view is destroyed, so the binding
     * is not touched after that.
     */
    private fun observeViewModel() = viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
        when (state) {
            EmptyStateElement.INSTANCE -> showErrorState()
            is CardListLoaded -> showCards(state.data)
            SpacerElement.INSTANCE -> clearErrorState()
            DividerElement.INSTANCE -> showEmptyList()
            LoadingElement.INSTANCE -> showEmptyAccounts()
        }
    }

    private fun setupOfferBanner() = with(binding) {
        DisabledModuleHelper.applyDisabledState(Module.OFFER, showOfferButton)
        container.adapter = pagerAdapter
    }

    private fun showErrorState() = with(binding) {
        removeLoader()
        error.root.visibility = View.VISIBLE
        error.dataErrorText.setText(R.string.error_unknown_error)
        // Retry reruns the same load that onResume starts.
        error.retryButton.setOnClickListener { refreshData() }
        mainView.visibility = View.GONE
        noCardsContainer.visibility = View.GONE
    }

    private fun showCards(data: CardListViewData) = with(binding) {
        removeLoader()
        slidingTabs.isVisible = data.showTabs
        if (data.showTabs) {
            // This runs on every load that shows tabs, so the previous mediator is detached before
            // a new one is built for the same tabs and pager.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(slidingTabs, container, TabTitleProvider()).also { it.attach() }
        }
        noCardsContainer.visibility = View.GONE
        mainView.visibility = View.VISIBLE
        pagerAdapter.setData(data.groups)
    }

    private fun clearErrorState() {
        // This state only shows the loader and hides the error panel, leaving the other panels as
        // they were.
        showLoader()
        binding.error.root.visibility = View.GONE
    }

    private fun showEmptyList() = with(binding) {
        removeLoader()
        error.root.visibility = View.GONE
        noCardsContainer.visibility = View.VISIBLE
        noCardsTextView.setText(R.string.cards_empty_list_description)
        headerTextView.setText(R.string.cards_empty_list_title)
        showOfferButton.visibility = View.VISIBLE
        DisabledModuleHelper.setModuleClickListener(
            Module.OFFER,
            showOfferButton,
        ) { openOffers() }
    }

    private fun showEmptyAccounts() = with(binding) {
        removeLoader()
        error.root.visibility = View.GONE
        noCardsContainer.visibility = View.VISIBLE
        noCardsTextView.setText(R.string.cards_empty_accounts_list_description)
        headerTextView.setText(R.string.cards_empty_accounts_list_title)
        // Unlike the empty-list panel, this one hides the offer button.
        showOfferButton.visibility = View.GONE
    }

    private fun openOffers() {
        // The offers screen receives the card group under the extraOfferGroup key, cast to
        // Parcelable for putExtra.
        startActivity(Intent(requireActivity(), OffersForGroupListActivity::class.java)
            .putExtra("extraOfferGroup", Group.CARD as Parcelable)
        )
    }
}
