/*
 * Lets the user rename a loan, using a ViewModel built from the loan in the navigation arguments.
 * Each edit is copied into the ViewModel, and the confirm button asks it to submit. The ViewModel
 * replies through a state stream, which drives the progress overlay and the field error, and
 * through an event stream. On success, a confirmation message is posted as a fragment result and
 * the screen pops back; errors go to the error handler, and violation messages appear in a dialog.
 */
package com.melsavia.bankpocztowy.loan.modifyName

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import app.binding.ModifyNameBinding as FragmentLoanModifyNameBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.loan.modifyName.LoanModifyNameViewModel.ViewEvent
import com.melsavia.bankpocztowy.loan.modifyName.LoanModifyNameViewModel.ViewEvent.ModifyNameError
import com.melsavia.bankpocztowy.loan.modifyName.LoanModifyNameViewModel.ViewEvent.ModifySuccess
import com.melsavia.bankpocztowy.loan.modifyName.LoanModifyNameViewModel.ViewEvent.ShowViolationsMessage
import com.melsavia.bankpocztowy.loan.modifyName.LoanModifyNameViewModel.ViewState
import com.melsavia.bankpocztowy.utils.DialogUtils
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class LoanModifyNameFragment : BaseFragmentKt(R.layout.fragment_loan_modify_name) {

    private val viewModel: LoanModifyNameViewModel by viewModel { parametersOf(navArgs.loan) }
    private val navArgs: LoanModifyNameFragmentArgs by navArgs()
    /**
     * Violations found by the error handler are passed to viewModel.showViolations rather than
     * handled by the builder's defaults.
     */
    private val errorPresenter: ErrorHandler by inject {
        parametersOf(ErrorHandler.Builder(violationsHandler = viewModel::showViolations))
    }
    private val binding by FragmentViewBindingProperty(FragmentLoanModifyNameBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bindViews()

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        viewModel.viewState.observe(viewLifecycleOwner) { binding.bindViewState(it) }
        viewModel.viewEvent.observe(viewLifecycleOwner) { onViewEvent(it) }
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when {
            // ModifySuccess is matched by equality, so it is a single value, while the other
            // events carry data and are matched by type; any other event is ignored.
            viewEvent == ModifySuccess -> {
                setFragmentResult(
                    "ACTION_RESULT_KEY",
                    bundleOf("ACTION_MESSAGE_KEY" to StringResWithArgs(R.string.loans_modify_confirmation))
                )
                // Pops to the previous entry without removing it, which is one back step;
                // requireNotNull throws if there is no previous entry in the back stack.
                findNavController().popBackStack(
                    requireNotNull(findNavController().previousBackStackEntry).destination.id,
                    false
                )
            }
            viewEvent is ModifyNameError ->
                errorPresenter.handleError(requireContext(), viewEvent.throwable)

            viewEvent is ShowViolationsMessage ->
                DialogUtils.showStringOkDialog(requireContext(), viewEvent.message, R.string.ok_text, null)
        }
    }

    private fun FragmentLoanModifyNameBinding.bindViews() {
        modifyNameHeader.setText(R.string.loans_modify_name_header)
        loanNameEditText.hint = getString(R.string.loans_modify_name_field_hint)
        // The text is restored from the ViewModel before the watcher is attached, so typed input
        // survives view recreation without writing back to the ViewModel.
        loanNameEditText.text = viewModel.loanNameEditTextValue

        loanNameEditText.setTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.loanNameEditTextValue = s?.toString().orEmpty()
            }
        })

        confirmButton.setOnClickListener { viewModel.onConfirmClick() }
    }

    private fun FragmentLoanModifyNameBinding.bindViewState(viewState: ViewState) {
        progressLayout.progressContainer.visibility =
            if (viewState.loadingVisible) View.VISIBLE else View.GONE

        // A null nameError clears the field's error; otherwise the string resource id is resolved
        // here.
        loanNameEditText.setError(viewState.nameError?.let {
            getString(it)
        })
    }
}
