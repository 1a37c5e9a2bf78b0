/*
 * Shortcut for cached loading that always shows progress.
 */
package com.melsavia.bankpocztowy.network;

public abstract class RequestHelper {
    public static ResponseObserver loadWithCache(RequestManager requestManager, CacheableRequest request) {
        return requestManager.loadCached(request, true);
    }
}
