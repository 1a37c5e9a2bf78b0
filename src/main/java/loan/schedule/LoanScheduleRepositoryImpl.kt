/*
 * Loads a loan's repayment schedule page by page and streams the growing list to one observer.
 * loadPage fetches the first page with a null cursor and then gives the caller the shared
 * BehaviorSubject. Every later page that getMore loads arrives on that same stream. state holds
 * the last emitted schedule and loanId the loan being paged, so getMore does nothing until
 * loadPage has stored a schedule that has a cursor.
 */
package loan.schedule

import app.loan.schedule.EmptyPageSource
import app.loan.schedule.LoanRepaymentScheduleData
import app.loan.schedule.PageSource
import app.network.loan.LoanApi
import com.melsavia.bankpocztowy.data.loan.repayment.network.MoshiLoanScheduleRequestData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.loan.repayment.InstallmentScheduleMapper

internal class LoanScheduleRepositoryImpl(
    private val endpoint: LoanApi,
    private val mapper: InstallmentScheduleMapper
) : PageSource<LoanRepaymentScheduleData> {

    private var state: LoanRepaymentScheduleData? = null
    private lateinit var loanId: String
    private val subject: BehaviorSubject<LoanRepaymentScheduleData> = BehaviorSubject.create()

    override fun loadPage(loanId: String): Flowable<LoanRepaymentScheduleData> {
        state = null
        this.loanId = loanId
        return getNewItems(null, loanId)
            .flatMapObservable { subject }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    override fun getMore(): io.reactivex.rxjava3.core.Completable {
        val state = this.state
        // Another page is requested only when a cursor exists, the item count is a whole number of
        // batches and no load is running. With 60 items it fetches; with 45 it stops, because the
        // last page came back short.
        return if (state?.cursor != null &&
            state.scheduleItems.size % LOANS_BATCH_SIZE == 0 &&
            !state.isLoadingMore
        ) {
            // If the load fails, state goes back to its earlier value only when it is still this
            // exact loading object, so a newer state is never overwritten.
            val loading = state.copy(isLoadingMore = true)
            io.reactivex.rxjava3.core.Completable.fromAction {
                // The placeholder row goes only to the subject; state keeps the real items, which
                // getNewItems passes to the mapper as cachedList.
                this.state = loading
                // show a loading placeholder until the next page arrives
                subject.onNext(
                    loading.copy(
                        scheduleItems = state.scheduleItems
                            .plus(listOf(EmptyPageSource.INSTANCE))
                    )
                )
            }
                .andThen(getNewItems(state.cursor, loanId))
                .flatMapCompletable { io.reactivex.rxjava3.core.Completable.complete() }
                .doOnError { if (this.state === loading) this.state = state }
        } else io.reactivex.rxjava3.core.Completable.complete()
    }

    private fun getNewItems(cursor: String?, loanId: String) =
        endpoint.loanSchedule(
            MoshiLoanScheduleRequestData(
                cursor, loanId, LOANS_BATCH_SIZE
            )
        ).map {
            mapper.toDomain(
                response = it.data,
                cachedList = state?.scheduleItems ?: emptyList()
            )
        }.map {
            state = it
            subject.onNext(it)
        }

    companion object {

        private const val LOANS_BATCH_SIZE = 30
    }
}
