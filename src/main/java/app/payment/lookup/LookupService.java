package app.payment.lookup;

import async.Call;

/**
 * Returns an untyped Call; the result type is not fixed here.
 */
public interface LookupService {
    Call loadByName(String name);
}
