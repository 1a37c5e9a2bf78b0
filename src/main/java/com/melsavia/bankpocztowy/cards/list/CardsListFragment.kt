/*
 * Shows the rows of one card group, chosen at construction, from list state held in a view model
 * shared with the host activity. Once the view exists, it observes that state and feeds the
 * matching list to an adapter. The adapter reports row taps and card events back through the
 * listener methods, each of which opens another screen for the card or the promo.
 */
package com.melsavia.bankpocztowy.cards.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.Card
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.CardActivity
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.ui.activity.ActivateDebitCardActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import databinding.FragmentCardsListBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.envelobank.aplikacja.R
import timber.log.Timber

class CardsListFragment(
        private val group: CardGroup
) : BaseFragmentKt(R.layout.fragment_cards_list),
        CardListListener {

  private val binding by FragmentViewBindingProperty(FragmentCardsListBinding::bind)
  private val viewModel: CardsListViewModel by sharedViewModel()
  /**
   * Created once per fragment instance, so the same adapter is reattached to each new view.
   */
  private val adapter = CardsListAdapter(
          this,
          inject(),
          inject(),
  )

  private fun showCards(list: List<CardListRow>) {
    if (list.isEmpty()) {
      showEmptyState()
    } else {
      // The adapter and layout manager are set on the first non-empty list for each view because
      // the binding belongs to the current view. An empty list leaves the recycler as it was.
      if (binding.recycler.adapter !== adapter) {
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
      }
      adapter.submitList(list)
    }
  }

  private fun showEmptyState() {
    Timber.d("Handle empty cards not implemented")
  }

  private fun observeViewModel() {
    // Observing with the view lifecycle stops updates once the view is destroyed, and states other
    // than loaded are ignored.
    viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
      if (state is CardListLoaded) {
        when (group) {
          CardGroup.INVALID -> showCards(state.data.invalidCards)
          CardGroup.VALID -> showCards(state.data.validCards)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observation starts here because the binding and the view lifecycle owner exist only after
    // the view is created.
    observeViewModel()
  }

  override fun onElementSelected(element: CardListRow) {
    // Card rows open that card's details, the promo row opens the promo screen, and titles do
    // nothing.
    when (element) {
      is CardListItem -> {
        CardActivity.startDetails(requireContext(), element.card.productId)
      }
      is PromoItem -> {
        CardActivity.startPromoCard(requireContext())
      }
      is TitleElement -> {

      }
    }
  }

  override fun onEventStarted(card: Card) {
    MainScreenActivity.startHistory(requireActivity(), card.productId)
  }

  override fun onEventFinished(card: Card) {
    // Opens debit card activation, passing the card's product id under the CARD_ID extra.
    startActivity(
            Intent(
                    requireActivity(),
                    ActivateDebitCardActivity::class.java
            )
                    .putExtra(
                            "CARD_ID",
                            card.productId
                    )
    )
  }

}
