/*
 * Applies a LoanRepaymentScheduleViewModel.ViewState to the schedule screen binding in one render
 * call. It chooses between the vacation header and the summary header, fills the text of both,
 * hands the schedule list to the adapter, and toggles the loading and error containers. Apart from
 * the adapter it holds no state, so each call redraws everything from the state passed in.
 */
package com.melsavia.bankpocztowy.loan.repayment.schedule

import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.utils.Formatter
import app.binding.ScheduleContainerBinding
import java.math.BigDecimal
import app.loan.schedule.LoanScheduleItem

class LoanRepaymentScheduleRenderer(
    private val loanRepaymentScheduleAdapter: LoanRepaymentScheduleAdapter
) {

    private fun setErrorVisible(binding: ScheduleContainerBinding, isVisible: Boolean) {
        binding.errorContainer.root.isVisible = isVisible
    }

    private fun submitSchedule(list: List<LoanScheduleItem>) {
        loanRepaymentScheduleAdapter.submitList(list)
    }

    private fun setLoadingVisible(binding: ScheduleContainerBinding, isVisible: Boolean) {
        binding.loadingContainer.root.isVisible = isVisible
    }

    private fun bindSummary(
        binding: ScheduleContainerBinding,
        loanName: String,
        loanNrb: String,
        interestRate: BigDecimal,
        installmentsLeft: String
    ) {
        binding.scheduleHeader.nameValue.text = loanName
        binding.scheduleHeader.loanNrb.text = loanNrb
        binding.scheduleHeader.interestRateValue.text =
            Formatter.formatPercent(interestRate)
        binding.scheduleHeader.installmentsLeft.text = installmentsLeft
    }

    private fun bindVacationHeader(
        binding: ScheduleContainerBinding,
        loanName: String,
        suspensionDescription: String?
    ) {
        binding.vacationHeader.vacationLoanTitleText.text = loanName
        // A null description leaves the previously shown text in place instead of clearing it.
        if (suspensionDescription != null) binding.vacationHeader.vacationDescriptionText.text =
            suspensionDescription
    }

    private fun bindScheduleHeaders(
        binding: ScheduleContainerBinding,
        isVacationSuspension: Boolean,
        isLoadingVisible: Boolean
    ) {
        // All headers stay hidden while loading; otherwise vacation mode shows the vacation header
        // with the date and payment column headers, and normal mode shows the summary header. For
        // example, isVacationSuspension true and isLoadingVisible false shows the vacation parts
        // and hides the summary; isLoadingVisible true hides all of them.
        val isVisible = isVacationSuspension && !isLoadingVisible

        binding.vacationHeader.root.isVisible = isVisible
        binding.scheduleList.dateHeader.isVisible = isVisible
        binding.scheduleList.paymentHeader.isVisible = isVisible
        binding.scheduleHeader.root.isVisible = isVacationSuspension.not() && !isLoadingVisible
    }

    fun render(
        binding: ScheduleContainerBinding,
        viewState: LoanRepaymentScheduleViewModel.ViewState
    ) {
        bindScheduleHeaders(
            binding,
            viewState.isVacationSuspension,
            viewState.isLoadingVisible
        )

        // Both headers are filled on every render whichever one is visible, so a change of mode
        // needs no extra binding step.
        bindVacationHeader(
            binding = binding,
            loanName = viewState.loanName,
            suspensionDescription = viewState.vacationSuspensionDescription
        )

        bindSummary(
            binding = binding,
            loanName = viewState.loanName,
            loanNrb = viewState.loanNrb,
            interestRate = viewState.interestRate,
            installmentsLeft = viewState.installmentsLeft
        )

        // The list is resubmitted on every render, and the adapter's diff keeps rows that compare
        // equal.
        submitSchedule(viewState.scheduleList)

        // Loading and error visibility are set independently, so both containers show if the state
        // sets both flags.
        setLoadingVisible(binding, viewState.isLoadingVisible)
        setErrorVisible(binding, viewState.isErrorVisible)
    }
}
