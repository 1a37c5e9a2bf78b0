/*
 * Gives a loan's repayment schedule as a Flowable by passing the loan id straight to the page
 * source.
 */
package app.loan.schedule

import io.reactivex.rxjava3.core.Flowable

class LoanRepaymentScheduleLoader(private val loanRepaymentScheduleRepository: PageSource<LoanRepaymentScheduleData>) {
    fun getLoanRepaymentSchedule(loanId: String): Flowable<LoanRepaymentScheduleData> = loanRepaymentScheduleRepository.loadPage(loanId)
}
