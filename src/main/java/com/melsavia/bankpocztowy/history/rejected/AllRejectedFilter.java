/*
 * A single shared instance of a rejected filter that applies no restriction.
 */
package com.melsavia.bankpocztowy.history.rejected;

public final class AllRejectedFilter implements RejectedFilter {

    /**
     * The only instance: the private constructor stops other code from creating more.
     */
    public static final AllRejectedFilter INSTANCE = new AllRejectedFilter();

    private AllRejectedFilter() {
    }
}
