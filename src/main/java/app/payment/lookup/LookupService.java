package app.payment.lookup;

import io.reactivex.rxjava3.core.Single;

/**
 * Returns an untyped Single; the result type is not fixed here.
 */
public interface LookupService {
    Single searchMessages(String phrase);
}
