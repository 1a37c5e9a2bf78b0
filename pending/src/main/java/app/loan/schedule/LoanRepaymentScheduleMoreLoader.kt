package app.loan.schedule

import reactive.Completable

/**
 * Accepts a PageSource of any type because only its more Completable is used, never the page data.
 */
class LoanRepaymentScheduleMoreLoader(private val loanRepaymentScheduleRepository: PageSource<*>) {
    fun loadMore(): Completable = loanRepaymentScheduleRepository.more
}
