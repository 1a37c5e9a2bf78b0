package app.loan.schedule;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Paged loading for the loan schedule, by loan id or by requesting more.
 */
public interface PageSource<T> {

    Flowable<T> loadPage(String loanId);

    Completable getMore();
}
