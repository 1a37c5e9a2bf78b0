/*
 * Runs the card-restriction screen: it loads card details through the view model, shows the
 * restriction reasons that fit the card, and sends a restriction once a PIN is entered.
 * onViewCreated sets up the error view, starts observing stateLiveData, then asks for the data.
 * Each state maps to one change: showing loaded content, showing the progress bar, showing an
 * error, or navigating. A loaded card shows either physical or virtual reason buttons, which stay
 * disabled until the restrict switch is on, and the PIN view appears only while a reason is
 * checked. Both navigations pass the same CardOperationData and nav options built from card_graph.
 */
package com.melsavia.bankpocztowy.cards.card.operations.restrict

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.operations.CardOperationData
import com.melsavia.bankpocztowy.cards.card.operations.OperationType
import app.binding.CardRestrictionBinding as FragmentCardRestrictBinding
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import com.melsavia.bankpocztowy.domain.cards.data.DebitCardDetails
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import com.melsavia.bankpocztowy.extensions.popUpToPreviousOptions
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.view.setAllEnabled
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R

class CardRestrictFragment : BaseFragmentKt(R.layout.fragment_card_restrict) {

  private val binding by FragmentViewBindingProperty(FragmentCardRestrictBinding::bind)

  /**
   * Read lazily from the fragment arguments through CardRestrictFragmentArgs.fromBundle, so a
   * missing cardId or valdaFenStatus throws on first access.
   */
  private val navArgs by navArgs<CardRestrictFragmentArgs>()

  private val viewModel by inject<CardRestrictViewModel>()

  private val errorHandler by inject<ErrorHandler>()

  private fun showLoading() {
    binding.progressBar.root.isVisible = true
    binding.contentGroup.isVisible = false
  }

  /**
   * Opens the card-operation fail destination. It is reached only from ErrorHandler's callback in
   * showOperationError.
   */
  private fun navigateToRestrictConfirm() {
    findNavController().navigate(
      CardRestrictFragmentDirections.actionToCardOperationFail(createOperationData()),
      popUpToPreviousOptions(R.id.card_graph)
    )
  }

  /**
   * Opens the card-operation success destination when the UnrestrictCard state arrives.
   */
  private fun navigateToPinConfirm() {
    findNavController().navigate(
      CardRestrictFragmentDirections.actionToCardOperationSuccess(createOperationData()),
      popUpToPreviousOptions(R.id.card_graph)
    )
  }

  private fun showPhysicalCardOptions() {
    binding.restrictReasonStolen.isVisible = true
    binding.restrictReasonLost.isVisible = true
    binding.restrictReasonAtmKeep.isVisible = true
    binding.restrictReasonDataStolen.isVisible = false
    binding.restrictReasonOther.isVisible = false
  }

  private fun showVirtualCardOptions() {
    binding.restrictReasonStolen.isVisible = false
    binding.restrictReasonLost.isVisible = false
    binding.restrictReasonAtmKeep.isVisible = false
    binding.restrictReasonDataStolen.isVisible = true
    binding.restrictReasonOther.isVisible = true
  }

  /**
   * Built again on each call from navArgs, with the operation type always RESTRICT.
   */
  private fun createOperationData() = CardOperationData(
    cardId = navArgs.cardId,
    operationType = OperationType.RESTRICT,
    valdaFenServiceStatus = navArgs.valdaFenStatus
  )

  /**
   * The loader shown by submitRestriction is removed first, so it does not stay over the error
   * that ErrorHandler presents.
   */
  private fun showOperationError(throwable: Throwable) {
    removeLoader()
    val context: Context = requireContext()
    errorHandler.handle(context, throwable) { navigateToRestrictConfirm() }
  }

  private fun loadCardDetails() {
    // cardDetails may be null when it was not passed in the arguments. It is handed on unchanged.
    viewModel.loadData(navArgs.cardId, navArgs.cardDetails)
  }

  private fun observeViewModel() {
    viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
      when (state) {
        is LoadedState -> showLoaded(state.data)
        is ErrorState -> showOperationError(state.throwable)
        is UnknownErrorState -> showUnknownError()
        // RennoTo only swaps content for the progress bar. Any further result arrives as a
        // later state.
        RennoTo.INSTANCE -> showLoading()
        UnrestrictCard.INSTANCE -> navigateToPinConfirm()
      }
    }
  }

  private fun submitRestriction(pin: String, cardDetails: CardDetails) {
    // The loader covers the screen until a later state removes it or navigates away.
    showLoader()
    // The reason is the checked radio button's view id, not a separate reason code.
    viewModel.rennoTo(
      pin = pin,
      card = cardDetails,
      isTemporary = binding.orderNewCardSwitch.isChecked,
      reason = binding.radioGroup.checkedRadioButtonId
    )
  }

  private fun setupErrorView() {
    binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
    // Retry requests the data again and hides the error view. The result then arrives through the
    // observer.
    binding.errorView.retryButton.setOnClickListener {
      loadCardDetails()
      binding.errorView.root.isVisible = false
    }
  }

  private fun showUnknownError() {
    removeLoader()
    binding.errorView.root.isVisible = true
  }

  private fun showLoaded(viewData: CardRestrictViewData) {
    binding.progressBar.root.isVisible = false
    binding.contentGroup.isVisible = true

    binding.cardInfo.setCard(viewData.cardImage, viewData.card)

    // Virtual cards offer only data-stolen and other. Physical cards offer stolen, lost and kept
    // by ATM.
    when (viewData.card.virtualCard) {
      true -> showVirtualCardOptions()
      false -> showPhysicalCardOptions()
    }

    // Reasons start disabled and are enabled only while the restrict switch is checked.
    binding.radioGroup.setAllEnabled(false)

    binding.restrictSwitch.setOnCheckedChangeListener { _, isChecked ->
      binding.radioGroup.setAllEnabled(isChecked)
      // Clearing the check resets the group to View.NO_ID, which fires the listener below and
      // hides the PIN view again.
      if (isChecked.not()) binding.radioGroup.clearCheck()
    }

    binding.radioGroup.setOnCheckedChangeListener { _, checkedRadioButtonId ->
      binding.pinView.isVisible = checkedRadioButtonId != View.NO_ID
    }

    // The title text depends on whether the card is a debit or a credit card.
    binding.orderNewCardSwitchTitle.setText(
      when (viewData.card) {
        is DebitCardDetails -> R.string.card_restrict_order_new_debit_card
        is CreditCardDetails -> R.string.card_restrict_order_new_credit_card
      }
    )

    binding.orderNewCardSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (viewData.card is CreditCardDetails) {
        // For credit cards, the warning is visible only while the switch is off.
        binding.creditCardOrderWarning.isVisible = isChecked.not()
      }
      // The ValdaFen info changes only for ACTIVE or NOT_VERIFIED. For any other status it keeps
      // its current visibility.
      if (navArgs.valdaFenStatus in arrayOf(
          ValdaFenServiceStatus.ACTIVE,
          ValdaFenServiceStatus.NOT_VERIFIED
        )
      ) {
        binding.valdaFenInfo.isVisible = isChecked.not()
      }
    }

    // The PIN callback keeps the card from this loaded state and submits it with the entered PIN.
    binding.pinView.setupButtonListeners({ pin -> submitRestriction(pin, viewData.card) })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The error view's retry listener is set before any state can show that view.
    setupErrorView()

    observeViewModel()

    loadCardDetails()
  }
}
