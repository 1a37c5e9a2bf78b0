/*
 * Screen for changing a card's contactless setting, driven entirely by the view model's state
 * LiveData. On view creation it starts observing and then asks the view model for card data, using
 * the passed card when present. Once data loads it shows the card and a switch, and entering a PIN
 * sends the change with the switch's current state. Both success and failure navigate to a result
 * screen built from the card id, popping back to card_graph.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.operations.CardOperationData
import com.melsavia.bankpocztowy.cards.card.operations.OperationType
import app.binding.CardInformationBinding as FragmentCardContactlessBinding
import com.melsavia.bankpocztowy.extensions.popUpToPreviousOptions
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R

class CardContactlessSetupFragment : BaseFragmentKt(R.layout.fragment_card_contactless) {
    /**
     * The layout is bound with the binding class imported under an alias, so field names follow
     * that binding.
     */
    private val binding by FragmentViewBindingProperty(FragmentCardContactlessBinding::bind)

    private val viewModel by inject<CardContactlessViewModel>()
    private val navArgs by navArgs<CardContactlessSetupFragmentArgs>()
    private val errorHandler by inject<ErrorHandler>()

    private fun handleOperationError(e: Throwable) {
        removeLoader()
        // The loader is removed first; navigation to the failure screen happens only through the
        // callback given to the error handler.
        errorHandler.handleError(requireContext(), e) {
            findNavController().navigate(
                ContactlessSetupFragmentDirections.toCardOperationFail(
                    CardOperationData(
                        navArgs.cardId,
                        OperationType.MODIFY_CONTACTLESS
                    )
                ),
                popUpToPreviousOptions(R.id.card_graph)
            )
        }
    }

    private fun loadCardData() {
        viewModel.loadCardData(navArgs.cardId, navArgs.card)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched after that.
        viewModel.stateLiveDetails.observe(viewLifecycleOwner) { state ->
            when (state) {
                // ContactlessEnable shows the error view and ContactlessDisable shows the progress
                // bar.
                ContactlessEnable.INSTANCE -> showRetry()
                is ContactlessLoaded -> showLoaded(state.data)
                ContactlessDisable.INSTANCE -> showLoadingView()
                is ContactlessError -> handleOperationError(state.throwable)
                ContactlessModify.INSTANCE -> navigateToModify()
            }
        }
    }

    private fun showRetry() {
        binding.progressBar.root.visibility = GONE
        // contentGroup is not changed here, so it stays as the last state left it.
        binding.errorView.root.visibility = VISIBLE
    }

    private fun showLoaded(viewData: CardContactlessViewData) {
        binding.run {
            progressBar.root.visibility = GONE

            contentGroup.visibility = VISIBLE
            cardInfo.setCard(viewData.cardImage, viewData.card)
            // The checked state is set before the listener is attached, so this initial assignment
            // does not reveal the PIN view. Example: a contactless card switched off gives false
            // versus true, so the PIN shows; switching back hides it.
            contactlessSwitch.isChecked = viewData.card.isContactless
            // The PIN is only needed when the switch differs from the card's current setting
            contactlessSwitch.setOnCheckedChangeListener { _, isChecked ->
                pinView.visibility = if (isChecked == viewData.card.isContactless)
                    GONE
                else
                    VISIBLE
            }
            pinView.setupButtonListeners({ pin ->
                showLoader()
                // The switch is read when the PIN is submitted, so the request carries whatever
                // the user last selected.
                viewModel.modifyContactless(
                    pin,
                    viewData.card,
                    contactlessSwitch.isChecked
                )
            })
        }
    }

    private fun showLoadingView() {
        binding.progressBar.root.visibility = VISIBLE
        binding.contentGroup.visibility = GONE
    }

    private fun navigateToModify() {
        // The loader shown on PIN submission is cleared before leaving the screen.
        removeLoader()
        // After a successful change, this opens the operation result and pops back to card_graph, so this
        // screen is not left on the back stack.
        findNavController().navigate(
            ContactlessSetupFragmentDirections.toCardOperationSuccess(
                CardOperationData(
                    navArgs.cardId,
                    OperationType.MODIFY_CONTACTLESS
                )
            ),
            popUpToPreviousOptions(R.id.card_graph)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before the request, so the first posted state has a listener.
        observeViewModel()

        loadCardData()
    }
}
