package app.loan.schedule;

import ij.a_2;
import ij.e_2;

/**
 * Paged loading for the loan schedule, by page key or by requesting more.
 */
public interface PageSource {

    e_2 loadPage(String pageKey);

    a_2 getMore();
}
