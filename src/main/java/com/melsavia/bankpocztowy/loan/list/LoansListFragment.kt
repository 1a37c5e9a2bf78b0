/*
 * Shows a list of loans and sends the user from it to screens for a single loan. The view model
 * gets the navigation argument mode when it is built. It publishes a ViewState that sets the
 * visibility of the error, loading, empty and list views and fills the adapter. It also sends
 * one-off ViewEvents, which this fragment turns into navigation, an activity launch or a dialog.
 * Taps in the adapter and in its per-loan menu go to the view model rather than navigating
 * directly, and results posted under three keys make the view model reload.
 */
package com.melsavia.bankpocztowy.loan.list

import actionmessage.ActionMessageHelper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.LoansBinding2 as FragmentLoansListBinding
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.GoBack
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.GoToHistory
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.GoToLoanDetails
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.GoToModifyName
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.GoToNoLoans
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.GoToRepayment
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.GoToSchedule
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewEvent.ShowPaymentsUnavailable
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel.ViewState
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import timber.log.Timber

class LoansListFragment : BaseFragmentKt(R.layout.fragment_loans_list) {

  private val navArgs: LoansListFragmentArgs by navArgs()
  /**
   * The mode from navArgs is passed to Koin as a parameter, so the navigation arguments must be
   * readable the first time the view model is read, which first happens in onViewCreated.
   */
  private val viewModel: LoansListViewModel by viewModel { parametersOf(navArgs.mode) }

  private val binding by FragmentViewBindingProperty(FragmentLoansListBinding::bind)

  /**
   * Created on first use in setupViews without synchronization; the adapter gets view model
   * methods as references, so row and menu taps reach the view model without going through this
   * fragment's navigation code.
   */
  private val loansListAdapter: LoansAdapter by lazy(NONE) {
    LoansAdapter(
      viewModel.paymentsModuleEnabled,
      viewModel::goToRepayment,
      viewModel::goToLoanDetails,
      ::onLoanMenuItemClick
    )
  }

  /**
   * Views are set up before observing, so the adapter is in place when the first state arrives;
   * the observers and result listeners are bound to viewLifecycleOwner and are removed when the
   * view is destroyed.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setTitle(R.string.loans_title)
    setupViews(binding)
    observeData()
    registerResultListeners()
  }

  private fun setupViews(binding: FragmentLoansListBinding) {
    binding.loansList.adapter = loansListAdapter
    binding.errorContainer.dataErrorText.setText(R.string.error_unknown_error)
    binding.errorContainer.retryButton.setOnClickListener { onErrorRetryClick(it) }
    binding.applyButton.setOnClickListener { onAddLoanClick(it) }
    binding.applyButton.setModule(Module.OFFER)
  }

  private fun onErrorRetryClick(view: View) {
    viewModel.loadData()
  }

  private fun onAddLoanClick(view: View) {
    viewModel.goBack()
  }

  private fun observeData() {
    // Observing with viewLifecycleOwner stops rendering once the view, and so the binding, is
    // gone.
    viewModel.viewState.observe(viewLifecycleOwner) { state ->
      renderViewState(binding, state)
    }
    viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
  }

  private fun onViewEvent(event: ViewEvent) {
    when (event) {
      is GoBack       -> Intent(requireContext(), OffersForGroupListActivity::class.java).apply {
        // The offers activity gets the offer group through the "extraOfferGroup" extra; the cast
        // to Parcelable selects the matching putExtra overload.
        putExtra("extraOfferGroup", Group.LOAN as Parcelable)
      }.let(::startActivity)
      is GoToLoanDetails -> findNavController().navigate(
        LoansListFragmentDirections.actionToLoanDetails(event.loanId)
      )
      is GoToRepayment   -> findNavController().navigate(
        LoansListFragmentDirections.actionToLoanInstallmentRepayment(
          event.loanId,
          event.fromAccountNrb,
          null
        )
      )
      is GoToSchedule    -> findNavController().navigate(
        LoansListFragmentDirections.actionToLoanRepaymentSchedule(event.loan)
      )
      is GoToHistory     -> findNavController().navigate(
        LoansListFragmentDirections.actionToLoanRepaymentHistory(event.loan)
      )
      is GoToModifyName  -> findNavController().navigate(
        LoansListFragmentDirections.actionToLoanModifyName(event.loan)
      )
      is ShowPaymentsUnavailable -> {
        DisabledModuleHelper.showDisabledDialog(requireContext())
      }
      // Matched by equality rather than with is, so GoToNoLoans is a single object that carries no
      // data.
      GoToNoLoans -> {
        DialogUtils.showOkDialog(
          requireContext(),
          R.string.loan_repayment_no_account,
          R.string.ok_text,
          null
        )
      }
    }
  }

  /**
   * Each state flag drives the visibility of one view, and loading is handed to the base class's
   * setLoading. The loans are submitted even when the list is hidden, so the adapter always holds
   * the latest data.
   */
  private fun renderViewState(binding: FragmentLoansListBinding, state: ViewState) = with(state) {
    binding.errorContainer.root.isVisible = errorVisible
    setLoading(loadingVisible)
    binding.noLoansContainer.isVisible = noLoansVisible
    binding.loansList.isVisible = loansListVisible
    loansListAdapter.submitList(state.loans)
  }

  private fun registerResultListeners() {
    // A listener registered for the same key on the parent fragment manager replaces the earlier
    // one, so re-creating the view does not stack listeners.
    parentFragmentManager.setFragmentResultListener("ACTION_RESULT_KEY", viewLifecycleOwner) { key, bundle ->
      onActionResult(key, bundle)
    }
    parentFragmentManager.setFragmentResultListener("DETAILS_RESULT_KEY", viewLifecycleOwner) { key, bundle ->
      onDetailsResult(key, bundle)
    }
    parentFragmentManager.setFragmentResultListener("REPAYMENT_RESULT_KEY", viewLifecycleOwner) { key, bundle ->
      onRepaymentResult(key, bundle)
    }
  }

  private fun onActionResult(key: String, bundle: Bundle) {
    val context = requireContext()
    // The message is stored under "ACTION_MESSAGE_KEY" inside the result bundle; it is shown over
    // the root view before the reload is requested.
    val actionMessage = ActionMessageHelper.fromBundle(bundle, "ACTION_MESSAGE_KEY")
    ActionMessageHelper.showActionMessage(context, actionMessage, binding.root)
    viewModel.loadData()
  }

  private fun onDetailsResult(key: String, bundle: Bundle) {
    viewModel.loadData()
  }

  private fun onRepaymentResult(key: String, bundle: Bundle) {
    viewModel.loadData()
  }

  /**
   * Returns true when the item is handled, as menu click listeners expect; an unknown id is logged
   * and returns false, so the click is not consumed.
   */
  private fun onLoanMenuItemClick(item: MenuItem, loan: Loan): Boolean = when (item.itemId) {
    R.id.pay          -> viewModel.goToRepayment(loan).let { true }
    R.id.schedule     -> viewModel.goToSchedule(loan).let { true }
    R.id.history      -> viewModel.goToHistory(loan).let { true }
    R.id.modifyName   -> viewModel.goToModifyName(loan).let { true }
    else              -> Timber.d("Unknown menu item").let { false }
  }
}
