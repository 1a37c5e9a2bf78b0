/*
 * Loads, caches and cancels cacheable requests, returning observers for the results.
 */
package com.melsavia.bankpocztowy.network;

public interface RequestManager {
    ResponseObserver load(CacheableRequest request);

    void cancel(CacheableRequest request);

    /**
     * showProgress tells the manager whether to show a progress indicator while it loads.
     */
    ResponseObserver loadCached(CacheableRequest request, boolean showProgress);

    boolean isCached(CacheableRequest request);
}
