/*
 * Declares a single RxJava call that verifies call details and signals only completion or error.
 */
package app.callinfo;

import io.reactivex.rxjava3.core.Completable;

public interface RequestFactory {

    Completable verifyCallInfo(String callSymbol, String consultant, String callInfoDate);

}
