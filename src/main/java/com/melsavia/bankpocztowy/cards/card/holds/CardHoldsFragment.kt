/*
 * Screen that lists a card's holds. When the view is created, it starts observing the view model's
 * state and asks it to load holds for the card given in the navigation arguments. Each state
 * toggles the progress, error, empty and content views, and the content state fills the card
 * header and hands the holds to CardHoldsAdapter. A tapped row calls back into onHoldAction, which
 * navigates to the hold details screen with that hold's fields.
 */
package com.melsavia.bankpocztowy.cards.card.holds

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.CardDetailsBinding2 as FragmentCardHoldsBinding
import com.melsavia.bankpocztowy.extensions.applyOverScrollWhenFitting
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R

class CardHoldsFragment : BaseFragmentKt(R.layout.fragment_card_holds), HoldsListener {

    private val navArgs: CardHoldsFragmentArgs by navArgs() // from arguments

    private val binding by FragmentViewBindingProperty(FragmentCardHoldsBinding::bind)

    private val viewModel: CardHoldsViewModel by inject() // from DI

    private fun loadHolds() {
        this.viewModel.loadHolds(data = this.navArgs.data)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // when the view is destroyed and start again with a new view.
        this.viewModel.stateLiveData.observe(viewLifecycleOwner) { state: CardHoldsState ->
            when (state) {
                is CardHoldsState.ContentState -> showContent(data = state.data)
                // Error, loading and empty states carry no data, so they are matched as single
                // objects.
                CardHoldsState.ErrorState -> showError()
                CardHoldsState.LoadingState -> showLoading()
                CardHoldsState.EmptyState -> showEmpty()
            }
        }
    }

    private fun showContent(data: CardHoldsViewData) = with(this.binding) {
        progressView.root.visibility = View.GONE
        errorView.root.visibility = View.GONE
        holdsContent.visibility = View.VISIBLE

        cardName.text = data.cardName
        cardNumber.text = data.cardNumber
        funds.text = data.funds
        holds.text = data.holdsSummary

        with(recycler) {
            // A new adapter is built for each content state from that state's list, with this
            // fragment as the row listener.
            adapter = CardHoldsAdapter(holds = data.holds, this@CardHoldsFragment)
            layoutManager = LinearLayoutManager(requireContext())
            // The non-null assertion throws if the divider drawable cannot be resolved.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_16_16)!!
            addItemDecoration(DividerDecoration(drawable))
            applyOverScrollWhenFitting()
        }

        recycler.adapter!!.notifyDataSetChanged()
    }

    private fun showError() = with(binding.errorView) {
        root.visibility = View.VISIBLE
        binding.progressView.root.visibility = View.GONE
        dataErrorText.setText(R.string.error_unknown_error)
        // Retry repeats the same load with the original navigation arguments.
        retryButton.setOnClickListener(this@CardHoldsFragment::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        loadHolds()
    }

    private fun showLoading() {
        this.binding.progressView.root.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        this.binding.progressView.root.visibility = View.GONE
        this.binding.errorView.root.visibility = View.GONE
        this.binding.noHoldsView.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        loadHolds()
    }

    /**
     * Copies the hold's amount, date and place, along with the card number and description, into a
     * single navigation object for the details screen.
     */
    override fun onHoldAction(data: CardHoldData) {
        findNavController().navigate(
            CardHoldsFragmentDirections.actionToCardHoldDetails(
                CardHoldDetailsNavigationData(
                    amount = data.hold.amount,
                    date = data.hold.date,
                    place = data.hold.place,
                    cardNumber = data.cardNumber,
                    holdTypeDescription = data.description
                )
            )
        )
    }
}
