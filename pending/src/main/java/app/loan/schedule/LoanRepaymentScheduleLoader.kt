package app.loan.schedule

import reactive.LoanRepaymentScheduleResult

class LoanRepaymentScheduleLoader(private val loanRepaymentScheduleRepository: PageSource<LoanRepaymentScheduleData>) {
    /**
     * Delegates to loadPage with loanId. Further pages come from PageSource.more, not from this
     * method.
     */
    fun getLoanRepaymentSchedule(loanId: String): LoanRepaymentScheduleResult = loanRepaymentScheduleRepository.loadPage(loanId)
}
