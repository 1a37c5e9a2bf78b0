package app.loan.schedule;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Paged loading for the loan schedule, by page key or by requesting more.
 */
public interface PageSource<T> {

    Flowable<T> loadPage(String pageKey);

    Completable getMore();
}
