/*
 * Shows the holds of one account. It reads the account id from the fragment arguments, asks
 * QualaLiaViewModel to load data for it, and redraws the loader, error view, empty card, summary
 * and hold list on each state emission. Taps on a hold go to the view model, which answers with a
 * navigation event that this fragment handles. Retry in the error view reloads with the same id.
 */
package com.melsavia.bankpocztowy.holds.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentQualaLiaListBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class QualaLiaListFragment : BaseFragmentKt(R.layout.fragment_account_holds_list) {

    private val binding: FragmentQualaLiaListBinding by FragmentViewBindingProperty(FragmentQualaLiaListBinding::bind)
    private val viewModel by viewModel<QualaLiaViewModel>()
    /**
     * Throws if there are no arguments or the "ACCOUNT_ID_EXTRA" string is absent; lazy, so the
     * arguments are read only on first use.
     */
    private val productId by lazy { requireArguments().getString("ACCOUNT_ID_EXTRA")!! }

    /**
     * Lazy on the fragment, so one adapter outlives view recreation and setupRecyclerView
     * reattaches the same instance to each new RecyclerView.
     */
    private val adapter by lazy {
        HoldsAdapter { viewModel.onHoldClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupErrorView(binding)
        setupRecyclerView(binding)

        observeViewModel()
        viewModel.loadData(productId)
    }

    private fun setupErrorView(binding: FragmentQualaLiaListBinding) {
        binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
        binding.errorView.retryButton.setOnClickListener {
            viewModel.loadData(productId)
        }
    }

    private fun setupRecyclerView(binding: FragmentQualaLiaListBinding) {
        binding.recycler.adapter = adapter
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so binding is not
        // touched after the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            setLoading(it.loaderVisible)
            binding.errorView.root.isVisible = it.errorVisible
            binding.noHistoryListCardView.isVisible = it.emptyHoldsVisible

            renderSummary(binding, it)
            renderHolds(binding, it)
        }

        viewModel.event.addObserver(viewLifecycleOwner) {
            when (it) {
                is HoldsEvent.NavigateToDetails ->
                    findNavController().navigate(QualaLiaListFragmentDirections.toDetails(it.data))
            }
        }
    }

    private fun renderHolds(binding: FragmentQualaLiaListBinding, state: ViewState) {
        binding.holds.isVisible = state.holdsVisible

        if (state.holdsVisible) {
            // The state must guarantee that qualaLia is non-null whenever holdsVisible is
            // true, or this throws.
            val holdsCard = state.qualaLia!!.holds
            // submitList diffs against the previous list, so only changed rows are rebound.
            adapter.submitList(holdsCard)
        }
    }

    private fun renderSummary(binding: FragmentQualaLiaListBinding, state: ViewState) {
        with(binding.accInfoCardView) {
            isVisible = state.summaryVisible
        }

        if (state.summaryVisible) {
            with(binding.summary) {
                // Same rule: summaryVisible requires a non-null qualaLia.
                val qualaLia = state.qualaLia!!
                accountName.text = qualaLia.accountName
                accFunds.text = qualaLia.availableFunds.formatWithCurrency(true)
                balanceValue.text = qualaLia.balance.formatWithCurrency(true)
                remitValue.text = qualaLia.remit.formatWithCurrency(true)
                // The benefit uses the same second formatting flag as the row amount in
                // HoldViewHolder, unlike the other summary values.
                benefitValue.text = qualaLia.benefit.formatWithCurrency(true, false)
            }
        }
    }
}
