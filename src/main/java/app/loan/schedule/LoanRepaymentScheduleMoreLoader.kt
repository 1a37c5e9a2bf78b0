/*
 * Asks the page source for its next page; it accepts any page type.
 */
package app.loan.schedule

import io.reactivex.rxjava3.core.Completable

class LoanRepaymentScheduleMoreLoader(private val loanRepaymentScheduleRepository: PageSource<*>) {
    fun loadMore(): Completable = loanRepaymentScheduleRepository.more
}
