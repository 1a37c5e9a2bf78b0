/*
 * Shows promo cards in a RecyclerView, driven by the LiveData state of a view model. It starts
 * observing in onViewCreated and then asks for the first load. A NoPromo state shows an error view
 * whose retry button loads again. TalneDexLoaded hides the error and renders the cards, and
 * ActivePromo shows the loader. The adapter is created once, lazily, with an injected Picasso and
 * this fragment as its CardImageLoader.
 */
package com.melsavia.bankpocztowy.cards.promo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.ErrorRecyclerBinding as FragmentTalneDexBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.ViewHolderFactory
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import talneDex.PromoCardData

class TalneDexFragment : BaseFragmentKt(R.layout.fragment_promo_cards),
    CardImageLoader {

    /**
     * Bound through ViewBindingFunction, which binds the fragment's view as the error-recycler
     * binding.
     */
    private val binding by FragmentViewBindingProperty(ViewBindingFunction::createHolder)
    private val viewModel by viewModel<TalneDexViewModel>()
    private val cardsAdapter by lazy {
        TalneDexAdapter(inject<Picasso>().value, this)
    }

    /**
     * Uses viewLifecycleOwner, so state updates stop when the fragment's view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            StateObserver {
                when (it) {
                    is NoPromo -> showUnknownError()
                    is TalneDexLoaded -> renderCards(it.cards)
                    is ActivePromo -> closeScreen()
                }
            }
        )
    }

    private fun showUnknownError() {
        removeLoader()
        binding.apply {
            errorView.root.visibility = View.VISIBLE
            errorView.dataErrorText.setText(R.string.error_unknown_error)
            errorView.retryButton.setOnClickListener {
                loadCards()
            }
            // The list is hidden so that only the error view is visible.
            recycler.visibility = View.GONE
        }
    }

    private fun renderCards(cards: List<PromoCardData>) {
        removeLoader()
        // The adapter and layout manager are set on every render, before the list is submitted.
        // A render after a retry also hides the error view and shows the list again.
        binding.errorView.root.visibility = View.GONE
        binding.recycler.apply {
            visibility = View.VISIBLE
            adapter = cardsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        cardsAdapter.submitList(cards)
    }

    private fun loadCards() {
        viewModel.loadData()
    }

    private fun closeScreen() {
        // Only shows the loader; nothing here closes the fragment.
        showLoader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is set up before the first load is requested.
        observeViewModel()
        loadCards()
    }

    /**
     * Opens the promo web view activity for the given url, which may be null.
     */
    override fun loadImage(url: String?) {
        startActivity(ApplicationWebViewActivity.createPromoIntent(requireContext(), url))
    }

    private object ViewBindingFunction :
        ViewHolderFactory<FragmentTalneDexBinding> {
        override fun createHolder(view: View): FragmentTalneDexBinding {
            return FragmentTalneDexBinding.bind(view)
        }
    }

    /**
     * Adapts a lambda to Observer so that each PromoState reaches the when in observeViewModel.
     */
    private class StateObserver(val function: (PromoState) -> Unit) :
        Observer<PromoState> {
        override fun onChanged(value: PromoState) {
            function(value)
        }
    }

}
