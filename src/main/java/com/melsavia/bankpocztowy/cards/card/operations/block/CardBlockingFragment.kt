/*
 * Drives the screen that blocks or unblocks one card: it reads the operation type, card id and
 * optional card details from navigation arguments, asks the view model to load the card, and
 * renders each state the view model publishes. Once the card is loaded, the PIN view's callback
 * sends the entered PIN and the loaded card to the view model's block or unblock call, chosen by
 * operation type. Outcomes navigate through CardBlockingFragmentDirections, popping up to the card
 * graph, and a retry button on the error view requests the load again.
 */
package com.melsavia.bankpocztowy.cards.card.operations.block

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.CardInformationBinding as FragmentCardBlockingBinding
import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.extensions.popUpToPreviousOptions
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import errors.ErrorHandler as ErrorPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class CardBlockingFragment : BaseFragmentKt(R.layout.fragment_card_blocking) {

    private val binding: FragmentCardBlockingBinding by FragmentViewBindingProperty(FragmentCardBlockingBinding::bind)
    private val navArgs: CardBlockingNavArgs by navArgs()
    private val viewModel: CardBlockingViewModel by inject()
    /**
     * Koin builds the presenter with a fresh Builder passed as its parameter.
     */
    private val errorPresenter: ErrorPresenter by inject { parametersOf(ErrorPresenter.Builder()) }

    /**
     * The title and retry wiring are set up and the observer registered before the load is
     * requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        submitOperation()
    }

    /**
     * Runs on view creation and again on every retry tap, passing the same card id and optional
     * details from the navigation arguments each time.
     */
    private fun submitOperation() {
        viewModel.loadCardDetails(
            cardId = navArgs.data.cardId,
            cardDetails = navArgs.data.cardDetails
        )
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so the binding is not touched afterwards.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadedState -> showLoaded(it.data)
                UnblockCard.INSTANCE -> showLoading()
                BlockCard.INSTANCE -> navigateToFailure()
                is LoadingState -> showError()
                is ErrorState -> handlePushOperationError(it.throwable)
            }
        }
    }

    /**
     * Shows the loader first, then dispatches by the operation type from the navigation arguments,
     * not by anything in the loaded data.
     */
    private fun performOperation(pin: String, cardDetails: CardDetails) {
        showLoader()
        when (navArgs.data.operationType) {
            BlockingOperationType.BLOCK -> viewModel.blockCard(pin, cardDetails)
            BlockingOperationType.UNBLOCK -> viewModel.unblockCard(pin, cardDetails)
        }
    }

    /**
     * The title comes from the operation type, and the error text is always the generic
     * unknown-error string whatever failed.
     */
    private fun setupViews() {
        setTitle(
            when (navArgs.data.operationType) {
                BlockingOperationType.BLOCK -> R.string.block_card
                BlockingOperationType.UNBLOCK -> R.string.unblock_card
            }
        )
        binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
        binding.errorView.retryButton.setOnClickListener {
            submitOperation()
            // The error view is hidden only after the new load has been requested.
            binding.errorView.root.isVisible = false
        }
    }

    private fun handlePushOperationError(throwable: Throwable) {
        removeLoader()
        // requireContext throws if the fragment is no longer attached when the error arrives.
        val context = requireContext()
        errorPresenter.handleError(context, throwable) { navigateToSuccess() }
    }

    private fun navigateToSuccess() {
        // The destination argument is built by the view model from the original navigation data,
        // not from the loaded card.
        findNavController().navigate(
            CardBlockingFragmentDirections.toOperationFailAction(viewModel.toOperationData(navArgs.data)),
            popUpToPreviousOptions(R.id.card_graph)
        )
    }

    private fun navigateToFailure() {
        findNavController().navigate(
            CardBlockingFragmentDirections.toOperationSuccessAction(viewModel.toOperationData(navArgs.data)),
            popUpToPreviousOptions(R.id.card_graph)
        )
    }

    /**
     * Shows the progress bar and hides the content; showLoaded reverses both.
     */
    private fun showLoading() {
        binding.progressBar.root.isVisible = true
        binding.contentGroup.isGone = true
    }

    /**
     * Leaves the content group as it was and only adds the error view on top.
     */
    private fun showError() {
        removeLoader()
        binding.errorView.root.isVisible = true
    }

    private fun showLoaded(data: CardBlockingViewData) {
        binding.progressBar.root.isGone = true
        binding.contentGroup.isVisible = true
        // The explanatory text follows the operation type: BLOCK picks the block text, any other
        // type the unblock text.
        binding.infoText.setText(
            if (navArgs.data.operationType == BlockingOperationType.BLOCK) R.string.card_block_information
            else R.string.card_unblock_information
        )
        // The card image may be null; the card view receives it as it is.
        binding.cardInfo.setCard(data.cardImage, data.card)
        // The listener captures data.card, so a submitted PIN always goes with the card from this
        // loaded state.
        binding.pinView.setupButtonListeners({ performOperation(it, data.card) })
    }
}
